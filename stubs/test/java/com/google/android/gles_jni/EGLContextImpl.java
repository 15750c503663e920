package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

/**
 * Stand-in for Android's EGL context of the GLES driver. The real one builds the native GLImpl,
 * which the JVM cannot load; EGL10 makes its EGL_NO_CONTEXT from this class when libGDX asks the
 * driver for GLES 2.0. No GL frame runs here, so it holds no GL.
 */
public class EGLContextImpl extends EGLContext {

    public EGLContextImpl(long context) {
    }

    @Override
    public GL getGL() {
        return null;
    }
}
