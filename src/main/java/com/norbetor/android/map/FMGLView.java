/*
 * Sets up a GLSurfaceView for the map. configure chooses an EGL config through ConfigChooser,
 * creates contexts through ContextFactory, installs an FMGLRenderer bound to the map and switches
 * to on-demand drawing. ConfigChooser asks EGL for every config meeting a loose minimum spec, then
 * keeps the first one whose depth and stencil reach the requested sizes and whose colour sizes
 * match exactly. ContextFactory builds the context from an attribute list and logs pending EGL
 * errors before and after. resize changes the view's size through its layout parameters.
 */
package com.norbetor.android.map;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * OpenGL视图，用来控制opengl es的渲染
 *
 */
public class FMGLView extends GLSurfaceView {
	private FMMap map;
	private FMGLRenderer renderer;
	
	/**
	 * 构造方法
	 * @param context
     * @param map
     */
	public FMGLView(Context context, FMMap map) {
		super(context);
		this.map = map;
		// map is assigned before configure runs because the renderer built there captures it.
		configure(context, false, 16, 8);
	}

	protected FMGLView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// This constructor never sets map, so its renderer is created with a null map.
		configure(context, false, 16, 8);
	}

	private void configure(Context context, boolean translucent, int depth, int stencil) {
		// The chooser and context factory must be set before setRenderer, which GLSurfaceView
		// requires. With the arguments used here, translucent is false, so the chooser wants 8
		// bits for each channel including alpha, depth of at least 16 and stencil of at least 8. A
		// translucent view would lower the stencil requirement to 0.
		setEGLConfigChooser(translucent ? new ConfigChooser(8, 8, 8, 8, depth, 0) :
			new ConfigChooser(8, 8, 8, 8, depth, stencil));
		if (translucent) {
			getHolder().setFormat(PixelFormat.TRANSLUCENT); // 设置OpenGL View透明显示
		}
		setEGLContextFactory(new ContextFactory());
		// The renderer, and the Handler it creates, are built on whichever thread runs this
		// constructor.
		renderer = new FMGLRenderer(getContext(), map);
		setEGLContextClientVersion(2);
		setRenderer(renderer);
		// Frames are drawn only when requested or when the surface changes, not continuously.
		setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
	}
	
	/**
	 * Existing layout parameters are reused so their other fields are kept; only the width and
	 * height change.
	 */
	protected void resize(int width, int height) {
		ViewGroup.LayoutParams params = getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(width, height);
		} else {
			params.width = width;
			params.height = height;
		}
		setLayoutParams(params);
	}

	public FMGLRenderer getRender() {
		return renderer;
	}

	/**
	 * Drains every queued EGL error, logging each one in hex after the prompt, until eglGetError
	 * returns EGL_SUCCESS.
	 */
	private static void checkEglError(String prompt, EGL10 egl) {
		int error;
		while ((error = egl.eglGetError()) != EGL10.EGL_SUCCESS) {
			Log.e("GLView", String.format("%s: EGL error: 0x%x", prompt, error));
		}
	}

	/**
	 * 配置config属性
	 *
	 */
	private static class ConfigChooser implements EGLConfigChooser {
		protected int redSize;
		protected int greenSize;
		protected int blueSize;
		protected int alphaSize;
		protected int depthSize;
		protected int stencilSize;
		private static int glesRenderableBit = 0x0004; // OpenGL ES 2
		/**
		 * This spec only asks for at least 4 bits per colour channel plus the renderable-type bit;
		 * the exact filtering on depth, stencil and sizes happens in chooseMatchingConfig.
		 */
		private static int[] configSpec = {
			EGL10.EGL_RED_SIZE, 4,
			EGL10.EGL_GREEN_SIZE, 4,
			EGL10.EGL_BLUE_SIZE, 4,
			EGL10.EGL_RENDERABLE_TYPE, glesRenderableBit,
			EGL10.EGL_NONE
		};
		/**
		 * A one-slot scratch buffer that every getConfigAttrib call overwrites.
		 */
		private int[] attribValue = new int[1];

		public ConfigChooser(int redSize, int greenSize, int blueSize, int alphaSize,
				int depthSize, int stencilSize) {
			this.redSize = redSize;
			this.greenSize = greenSize;
			this.blueSize = blueSize;
			this.alphaSize = alphaSize;
			this.depthSize = depthSize;
			this.stencilSize = stencilSize;
		}

		@Override
		public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
			int[] numConfigs = new int[1];
			// The first call passes a null array only to count the matching configs; the second
			// fills an array of exactly that size. When none match, an IllegalArgumentException is
			// thrown.
			egl.eglChooseConfig(display, configSpec, null, 0, numConfigs);
			int numConfig = numConfigs[0];
			if (numConfig <= 0) {
				throw new IllegalArgumentException("No configs match configSpec");
			}

			EGLConfig[] configs = new EGLConfig[numConfig];
			egl.eglChooseConfig(display, configSpec, configs, numConfig, numConfigs);
			return chooseMatchingConfig(egl, display, configs);
		}

		/**
		 * Returns the first config in EGL's order whose depth and stencil are at least the
		 * requested sizes and whose red, green, blue and alpha equal them. For example, with
		 * 8/8/8/8, depth 16 and stencil 8 requested, a config of 8/8/8/8 with depth 24 and stencil
		 * 8 qualifies, but 5/6/5/0 does not. It returns null when nothing qualifies, and an
		 * attribute that cannot be read counts as 0.
		 */
		public EGLConfig chooseMatchingConfig(EGL10 egl, EGLDisplay display, EGLConfig[] configs) {
			for (EGLConfig config : configs) {
				int d = getConfigAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE, 0);
				int s = getConfigAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE, 0);
				if ((d >= depthSize) && (s >= stencilSize)) {
					int r = getConfigAttrib(egl, display, config, EGL10.EGL_RED_SIZE, 0);
					int g = getConfigAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE, 0);
					int b = getConfigAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE, 0);
					int a = getConfigAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE, 0);
					if ((r == redSize) && (g == greenSize) && (b == blueSize) && (a == alphaSize)) {
						return config;
					}
				}
			}
			return null;
		}

		private int getConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute, int defaultValue) {
			if (egl.eglGetConfigAttrib(display, config, attribute, attribValue)) {
				return attribValue[0];
			}
			return defaultValue;
		}
	}

	/**
	 * 创建上下文资源
	 *
	 */
	private static class ContextFactory implements EGLContextFactory {
		private static int contextClientVersion = 0x0003098;
		@Override
		public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig) {
			Log.w("GLView", "creating OpenGL ES 2.0 context");
			checkEglError("Before eglCreateContext", egl);
			// The attribute list pairs contextClientVersion with 2, ends with EGL_NONE, and the
			// context shares with no other context.
			int[] attribList = {contextClientVersion, 2, EGL10.EGL_NONE};
			EGLContext context = egl.eglCreateContext(display, eglConfig, EGL10.EGL_NO_CONTEXT, attribList);
			checkEglError("After eglCreateContext", egl);
			return context;
		}

		@Override
		public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
			egl.eglDestroyContext(display, context);
		}
	}
}
