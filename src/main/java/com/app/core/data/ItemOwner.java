package com.app.core.data;

public interface ItemOwner {
}
