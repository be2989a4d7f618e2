package com.badlogic.gdx.a;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.files.FileHandle;

public final class a_2<T> {
    public final String a;
    public FileHandle d;
    public final Class<T> b;
    public final AssetLoaderParameters c;

    @Override
    public final String toString() {
        return new StringBuffer().append(this.a).append(", ").append(this.b.getName()).toString();
    }

    public a_2(String fileName, Class<T> type) {
        this(fileName, type, null);
    }

    public a_2(String fileName, Class<T> type, AssetLoaderParameters<T> params) {
        // Backslashes become forward slashes, so the same file gives the same name on any
        // platform.
        this.a = fileName.replaceAll("\\\\", "/");
        this.b = type;
        this.c = params;
    }

    public a_2(FileHandle file, Class<T> type) {
        this(file, type, null);
    }

    public a_2(FileHandle file, Class<T> type, AssetLoaderParameters<T> params) {
        // The name comes from the file handle's path, normalized the same way; only this
        // constructor keeps the handle in d.
        this.a = file.path().replaceAll("\\\\", "/");
        this.d = file;
        this.b = type;
        this.c = params;
    }
}
