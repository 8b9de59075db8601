package javax.microedition.khronos.egl;

/**
 * The EGL 1.0 calls AppUtil.queryMaxTextureSize makes, for the GL-less phone of EGLContext here:
 * the no-display/surface/context values are null, as the stand-in answers.
 */
public interface EGL10 extends EGL {
    Object EGL_DEFAULT_DISPLAY = null;
    EGLContext EGL_NO_CONTEXT = null;
    EGLDisplay EGL_NO_DISPLAY = null;
    EGLSurface EGL_NO_SURFACE = null;

    boolean eglChooseConfig(EGLDisplay display, int[] attribList, EGLConfig[] configs, int configSize, int[] numConfig);

    EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext shareContext, int[] attribList);

    EGLSurface eglCreatePbufferSurface(EGLDisplay display, EGLConfig config, int[] attribList);

    boolean eglDestroyContext(EGLDisplay display, EGLContext context);

    boolean eglDestroySurface(EGLDisplay display, EGLSurface surface);

    EGLDisplay eglGetDisplay(Object nativeDisplay);

    boolean eglInitialize(EGLDisplay display, int[] majorMinor);

    boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context);

    boolean eglTerminate(EGLDisplay display);
}
