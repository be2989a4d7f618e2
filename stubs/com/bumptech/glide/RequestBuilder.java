// Stand-in for Glide's RequestBuilder (see Glide.java): into() fetches the URL over HTTP on a
// background thread, decodes it, then on the main thread calls the listener and, unless the
// listener returns true, sets the image on the view.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class RequestBuilder<TranscodeType> {
	private static final ExecutorService SOURCE = Executors.newFixedThreadPool(4, runnable -> {
		Thread thread = new Thread(runnable, "glide-source");
		thread.setDaemon(true);
		return thread;
	});

	private final String model;
	private RequestListener<TranscodeType> listener;

	RequestBuilder(String model) {
		this.model = model;
	}

	public RequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> listener) {
		this.listener = listener;
		return this;
	}

	/**
	 * Unlike Glide, which requires into() on the main thread and cancels an earlier request on the
	 * same view, this stub does neither check, so two loads into one view can both finish.
	 */
	public Target<TranscodeType> into(final ImageView view) {
		final Target<TranscodeType> target = new Target<TranscodeType>() {
		};
		final Handler main = new Handler(Looper.getMainLooper());
		SOURCE.execute(() -> {
			Bitmap bitmap = null;
			String failure = "Failed to decode " + model;
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(model).openConnection();
				try (InputStream in = connection.getInputStream()) {
					bitmap = BitmapFactory.decodeStream(in);
				} finally {
					connection.disconnect();
				}
			} catch (IOException e) {
				failure = "Failed to load " + model + ": " + e;
			}
			final Bitmap result = bitmap;
			final String reason = failure;
			main.post(() -> deliver(view, target, result, reason));
		});
		return target;
	}

	@SuppressWarnings("unchecked")
	private void deliver(ImageView view, Target<TranscodeType> target, Bitmap bitmap, String failure) {
		if (bitmap == null) {
			if (listener != null) listener.onLoadFailed(new GlideException(failure), model, target, true);
			return;
		}
		Drawable drawable = new BitmapDrawable(view.getResources(), bitmap);
		if (listener == null || !listener.onResourceReady((TranscodeType) drawable, model, target, DataSource.REMOTE, true))
			view.setImageDrawable(drawable);
	}
}
