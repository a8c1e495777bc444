/*
 * Builds SDK marker bitmaps and measures their size from a path that ends in a location tag. The
 * tag chooses the loader: the resource manager for assets, Resources for a numeric resource id, or
 * a file on disk. A path with no tag is handed to the resource manager as an asset name instead of
 * being read from disk. drawSDKMarker copies the decoded image into a new ARGB_8888 bitmap, and
 * getSDKImageSize repeats the same branching with bounds-only decoding.
 */
package com.norbetor.android.map.callback;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.norbetor.android.FMMapSDK;
import com.norbetor.android.FMResourceManager;
import com.norbetor.android.utils.FMLog;

import java.io.File;

/**
 * SDK标注图片渲染工具
 */
class FMRenderSDKMarker {

	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * 渲染管理器
	 */
	private FMResourceManager adapter;

	private Resources res;

	/**
	 * The SDK's resource manager and its context must be available at construction, because both
	 * are stored for every later call.
	 */
	public FMRenderSDKMarker() {
		this.adapter = FMMapSDK.getFMResourceManager();
		this.res = adapter.getContext().getResources();
	}

	public Bitmap drawSDKMarker(final String imagePath) {

		if (imagePath == null || "".equals(imagePath)) {
			return null;
		}

		Bitmap bitmap = null;
		// Each tag is located with lastIndexOf, and substring(0, index) drops the tag and anything
		// after it. For example, a name followed by the assets tag becomes just the name before it
		// reaches the resource manager.
		int i_sdcard = imagePath.lastIndexOf(FMResourceLocation.RESOURCE_PIC_ASSETS.getValue());
		if (i_sdcard != -1) {
			try {
				// remove the location finish
				String imgPathStr = imagePath.substring(0, i_sdcard);
				bitmap = adapter.getBitmap(imgPathStr);
			} catch (Exception e) {
				FMLog.e("user assets imagePath error", e.getMessage());
			}

		} else {
			int i_res = imagePath.lastIndexOf(FMResourceLocation.RESOURCE_PIC_RES.getValue());
			if (i_res != -1) {
				String imgPathStr = imagePath.substring(0, i_res);
				// The prefix must parse as a decimal resource id. A non-numeric prefix makes
				// parseInt throw NumberFormatException out of this method, because no try
				// surrounds it.
				bitmap = BitmapFactory.decodeResource(res, Integer.parseInt(imgPathStr));
			} else {
				int i_assets = imagePath.lastIndexOf(FMResourceLocation.RESOURCE_PIC_SDCARD.getValue());
				if (i_assets != -1) {
					// remove the location finish
					String path = imagePath.substring(0, i_assets);
					File file = new File(path);

					if (file.exists()) {
						bitmap = BitmapFactory.decodeFile(path);
					}
				} else {
					// Untagged paths go to the resource manager, not to the file system. Any
					// exception is logged and leaves the bitmap null, so the method returns null.
					try {
						bitmap = adapter.getBitmap(imagePath);
					} catch (Exception e) {
						FMLog.e("sdk assets imagePath error", e.getMessage());
					}
				}
			}

		}
		if (bitmap == null) {
			return null;
		}

		// The decoded image is redrawn onto an ARGB_8888 bitmap with an anti-aliased paint, giving
		// one fixed format. The source is then recycled, so only the returned copy stays usable.
		Bitmap markerBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(markerBitmap);
		canvas.drawBitmap(bitmap, 0, 0, paint);

		bitmap.recycle();

		return markerBitmap;
	}

	public int[] getSDKImageSize(final String imagePath) {
		if (imagePath == null || "".equals(imagePath)) {
			return null;
		}

		BitmapFactory.Options options = new BitmapFactory.Options();
		// Bounds-only decoding writes just outWidth and outHeight. The returned array is read from
		// these fields, so each branch must pass this same options object.
		options.inJustDecodeBounds = true;

		int i_sdcard = imagePath.lastIndexOf(FMResourceLocation.RESOURCE_PIC_ASSETS.getValue());
		if (i_sdcard != -1) {
			try {
				String imgPathStr = imagePath.substring(0, i_sdcard);
				adapter.getBitmap(imgPathStr, options);
			} catch (Exception e) {
				FMLog.e("user assets imagePath error", e.getMessage());
			}
		} else {
			int i_res = imagePath.lastIndexOf(FMResourceLocation.RESOURCE_PIC_RES.getValue());
			if (i_res != -1) {
				String imgPathStr = imagePath.substring(0, i_res);
				BitmapFactory.decodeResource(res, Integer.parseInt(imgPathStr), options);
			} else {
				int i_assets = imagePath.lastIndexOf(FMResourceLocation.RESOURCE_PIC_SDCARD.getValue());
				if (i_assets != -1) {
					// remove the location finish
					String path = imagePath.substring(0, i_assets);
					File file = new File(path);
					if (file.exists()) {
						BitmapFactory.decodeFile(path, options);
					}
				} else {
					try {
						// Asset failures are only logged. The size array is still returned, built
						// from whatever the options hold at that point.
						adapter.getBitmap(imagePath, options);
					} catch (Exception e) {
						FMLog.e("sdk assets imagePath error", e.getMessage());
					}
				}
			}
		}

		return new int[] { options.outWidth, options.outHeight };
	}

}
