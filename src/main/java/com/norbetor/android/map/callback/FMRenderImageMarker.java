/*
 * Turns a tagged image path into a marker bitmap or into its pixel size. The trailing location tag
 * of the path picks the source: the resource manager's asset loader, an Android resource id, or a
 * file on disk. A path with no tag is read as a plain file. drawMarker decodes the image and
 * copies it into a fresh ARGB_8888 bitmap, and getImageSize runs the same branching with
 * bounds-only decoding. Both use the resource manager and Resources captured once in the
 * constructor.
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

class FMRenderImageMarker {

	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * 渲染管理器
	 */
	private FMResourceManager adapter;

	private Resources res;

	/**
	 * FMMapSDK's resource manager and its context must exist when this object is built, because
	 * both are kept for every later call.
	 */
	public FMRenderImageMarker() {
		this.adapter = FMMapSDK.getFMResourceManager();
		this.res = adapter.getContext().getResources();
	}

	public Bitmap drawMarker(final String imagePath) {
		if (imagePath == null || "".equals(imagePath)) {
			return null;
		}
		Bitmap bitmap = null;
		// Tags are tested in a fixed order, and each is found with lastIndexOf, so everything from
		// the last occurrence onward is cut off. For a path made of a name followed by a tag,
		// substring(0, index) yields just the name.
		int i_sdcard = imagePath.lastIndexOf(FMResourceLocation.RESOURCE_PIC_ASSETS.getValue());
		if (i_sdcard != -1) {
			try {
				String imgPathStr = imagePath.substring(0, i_sdcard);
				bitmap = adapter.getBitmap(imgPathStr);
			} catch (Exception e) {
				FMLog.le("imagePath error", e.getMessage());

			}

		} else {
			int i_res = imagePath.lastIndexOf(FMResourceLocation.RESOURCE_PIC_RES.getValue());
			if (i_res != -1) {
				String imgPathStr = imagePath.substring(0, i_res);
				// The stripped prefix must be a decimal resource id. parseInt is not inside a try,
				// so a non-numeric prefix throws NumberFormatException to the caller.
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
					File file = new File(imagePath);
					if (file.exists()) {
						bitmap = BitmapFactory.decodeFile(imagePath);
					}
				}
			}

		}

		if (bitmap == null) {
			return null;
		}

		// Copying onto a new ARGB_8888 bitmap gives callers one pixel format, whatever the decoder
		// produced. The decoded source is recycled right after, so only the copy may be used.
		Bitmap markerBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(markerBitmap);
		canvas.drawBitmap(bitmap, 0, 0, paint);

		bitmap.recycle();

		return markerBitmap;
	}

	public int[] getImageSize(final String imagePath) {

		if (imagePath == null || "".equals(imagePath)) {
			return null;
		}

		BitmapFactory.Options options = new BitmapFactory.Options();
		// With inJustDecodeBounds set, the decoders fill outWidth and outHeight without allocating
		// pixels. The size is read back from these fields, so every branch must write into this
		// same options object.
		options.inJustDecodeBounds = true;

		int i_sdcard = imagePath.lastIndexOf(FMResourceLocation.RESOURCE_PIC_ASSETS.getValue());
		if (i_sdcard != -1) {
			try {
				String imgPathStr = imagePath.substring(0, i_sdcard);
				adapter.getBitmap(imgPathStr, options);
			} catch (Exception e) {
				FMLog.le("user assets imagePath error", e.getMessage());
			}
		} else {
			int i_res = imagePath.lastIndexOf(FMResourceLocation.RESOURCE_PIC_RES.getValue());
			if (i_res != -1) {
				String imgPathStr = imagePath.substring(0, i_res);
				BitmapFactory.decodeResource(res, Integer.parseInt(imgPathStr), options);
			} else {
				int i_assets = imagePath.lastIndexOf(FMResourceLocation.RESOURCE_PIC_SDCARD.getValue());
				if (i_assets != -1) {
					String path = imagePath.substring(0, i_assets);
					File file = new File(path);
					if (file.exists()) {
						BitmapFactory.decodeFile(path, options);
					}
				} else {
					File file = new File(imagePath);
					if (file.exists()) {
						BitmapFactory.decodeFile(imagePath, options);
					}
				}
			}
		}

		// When no branch decodes anything, because a file is missing or a failure is caught and
		// logged, the array still comes back, built from whatever the options fields hold.
		return new int[] { options.outWidth, options.outHeight };
	}

}
