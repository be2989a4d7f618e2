package com.badlogic.gdx.a;

public final class a_2<T> {
    public final String a;
    public com.badlogic.gdx.c.a_2 d;
    public final Class<T> b;
    public final c_2 c;

    @Override
    public final String toString() {
        return new StringBuffer().append(this.a).append(", ").append(this.b.getName()).toString();
    }

    public a_2(String fileName, Class<T> type) {
        this(fileName, type, null);
    }

    public a_2(String fileName, Class<T> type, c_2<T> params) {
        // Backslashes become forward slashes, so the same file gives the same name on any
        // platform.
        this.a = fileName.replaceAll("\\\\", "/");
        this.b = type;
        this.c = params;
    }

    public a_2(com.badlogic.gdx.c.a_2 file, Class<T> type) {
        this(file, type, null);
    }

    public a_2(com.badlogic.gdx.c.a_2 file, Class<T> type, c_2<T> params) {
        // The name comes from the file handle's path, normalized the same way; only this
        // constructor keeps the handle in d.
        this.a = file.h().replaceAll("\\\\", "/");
        this.d = file;
        this.b = type;
        this.c = params;
    }
}
