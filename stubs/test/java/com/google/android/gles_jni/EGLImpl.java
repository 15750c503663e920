/*
 * Reports success to the EGL probe that libGDX makes for GLES 2.0, so AndroidGraphics sees a GLES
 * 2.0 config on the JVM.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * Stand-in for Android's EGL driver, whose real class binds native code the JVM cannot load.
 * libGDX's AndroidGraphics.checkGL20() opens the display and asks for a GLES 2.0 config; this
 * answers that one is there. No surface is ever made here (no GL frame runs), so the rest of
 * EGL10, which the interface demands, is never called.
 */
public class EGLImpl implements EGL10 {

    public EGLDisplay eglGetDisplay(Object nativeDisplay) {
        return new EGLDisplayImpl(1);
    }

    /**
     * Leaves version unfilled, unlike Android's driver, which writes the major and minor EGL
     * version into it.
     */
    public boolean eglInitialize(EGLDisplay display, int[] version) {
        return true;
    }

    public boolean eglChooseConfig(EGLDisplay display, int[] attributes, EGLConfig[] configs, int size, int[] count) {
        // Always reports one match and ignores attributes, unlike Android's driver, which counts
        // the configs that meet them and fills configs when one is given.
        count[0] = 1;
        return true;
    }

    public boolean eglTerminate(EGLDisplay display) {
        return true;
    }

    public boolean eglCopyBuffers(EGLDisplay display, EGLSurface surface, Object pixmap) { throw new UnsupportedOperationException(); }
    public EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext share, int[] attributes) { throw new UnsupportedOperationException(); }
    public EGLSurface eglCreatePbufferSurface(EGLDisplay display, EGLConfig config, int[] attributes) { throw new UnsupportedOperationException(); }
    public EGLSurface eglCreatePixmapSurface(EGLDisplay display, EGLConfig config, Object pixmap, int[] attributes) { throw new UnsupportedOperationException(); }
    public EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object window, int[] attributes) { throw new UnsupportedOperationException(); }
    public boolean eglDestroyContext(EGLDisplay display, EGLContext context) { throw new UnsupportedOperationException(); }
    public boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) { throw new UnsupportedOperationException(); }
    public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) { throw new UnsupportedOperationException(); }
    public boolean eglGetConfigs(EGLDisplay display, EGLConfig[] configs, int size, int[] count) { throw new UnsupportedOperationException(); }
    public EGLContext eglGetCurrentContext() { throw new UnsupportedOperationException(); }
    public EGLDisplay eglGetCurrentDisplay() { throw new UnsupportedOperationException(); }
    public EGLSurface eglGetCurrentSurface(int readDraw) { throw new UnsupportedOperationException(); }
    public int eglGetError() { throw new UnsupportedOperationException(); }
    public boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) { throw new UnsupportedOperationException(); }
    public boolean eglQueryContext(EGLDisplay display, EGLContext context, int attribute, int[] value) { throw new UnsupportedOperationException(); }
    public String eglQueryString(EGLDisplay display, int name) { throw new UnsupportedOperationException(); }
    public boolean eglQuerySurface(EGLDisplay display, EGLSurface surface, int attribute, int[] value) { throw new UnsupportedOperationException(); }
    public boolean eglReleaseThread() { throw new UnsupportedOperationException(); }
    public boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) { throw new UnsupportedOperationException(); }
    public boolean eglWaitGL() { throw new UnsupportedOperationException(); }
    public boolean eglWaitNative(int engine, Object bindTarget) { throw new UnsupportedOperationException(); }
}
