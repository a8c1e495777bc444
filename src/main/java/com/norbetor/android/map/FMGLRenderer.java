/*
 * Adapts GLSurfaceView to the map renderer by forwarding each Renderer callback on the GL thread
 * to FMMapRenderer. Surface creation goes to createView, size changes to resizeView and every
 * frame to onDrawFrame, so the native view exists before it is resized or drawn.
 */
package com.norbetor.android.map;

import android.content.Context;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * opengl es渲染器，负责onSurfaceCreated，onSurfaceChanged，onDrawFrame等渲染
 */
public class FMGLRenderer extends FMMapRenderer implements GLSurfaceView.Renderer {

	public FMGLRenderer(Context context, FMMap map) {
		super(context, map);
	}

	/**
	 * 创建View层
	 */
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		super.createView();
	}

	/**
	 * 更新视口尺寸、更新指北针及数字水印的位置
	 */
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		super.resizeView(width, height);
	}

	/**
	 * 更新帧调用
	 */
	@Override
	public void onDrawFrame(GL10 gl) {
		super.onDrawFrame(gl);
	}

}
