// Stand-in: a type that the given obfuscated org.apache.http files name; only what they need to compile.
package org.apache.http;

public interface f {
}
