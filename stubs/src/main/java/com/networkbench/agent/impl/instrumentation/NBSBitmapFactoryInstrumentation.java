// Stand-in for the APM agent's bitmap instrumentation: hands on to BitmapFactory.
package com.networkbench.agent.impl.instrumentation;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.FileDescriptor;
import java.io.InputStream;

public final class NBSBitmapFactoryInstrumentation {
    public static Bitmap decodeFile(String path, BitmapFactory.Options opts) {
        return BitmapFactory.decodeFile(path, opts);
    }

    public static Bitmap decodeFileDescriptor(FileDescriptor fd, Rect padding, BitmapFactory.Options opts) {
        return BitmapFactory.decodeFileDescriptor(fd, padding, opts);
    }

    public static Bitmap decodeStream(InputStream in, Rect padding, BitmapFactory.Options opts) {
        return BitmapFactory.decodeStream(in, padding, opts);
    }

    public static Bitmap decodeByteArray(byte[] data, int offset, int length, BitmapFactory.Options opts) {
        return BitmapFactory.decodeByteArray(data, offset, length, opts);
    }

    public static Bitmap decodeResource(Resources res, int id) {
        return BitmapFactory.decodeResource(res, id);
    }
}
