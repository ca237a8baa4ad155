package com.app.core;

public interface Labeled {
}
