/*
 * Wraps the Universal Image Loader singleton with default display options and a shared listener
 * that fades in an image the first time its URI loads in this process. getInstance lazily builds
 * the helper, whose constructor prepares the default options once. Every displayImage overload
 * ends in the four-argument one, which hands the request to the library; the two- and
 * three-argument forms attach the shared fade listener.
 */
package cn.com.dallevel.customer.common;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import cn.com.dallevel.customer.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

//图片异步加载
public class ImageLoaderHelper
{
	// 单列
	private static ImageLoaderHelper instance;
	
	/**
	 * The library's own singleton, fetched once in the constructor.
	 */
	private ImageLoader imageLoader;
	private DisplayImageOptions imageOptions;
	
	/**
	 * Static and synchronized, it remembers every URI already faded in for the life of the process
	 * and grows by one entry per distinct URI.
	 */
	private final static List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());
	private static SimpleImageLoadingListener listener = new SimpleImageLoadingListener()
	{
		public void onLoadingComplete(
				String imageUri,
				View view,
				Bitmap loadedImage)
		{
			// Null bitmaps are ignored; the first load of a URI gets a 300 ms fade and is
			// recorded, later loads of the same URI appear without animation.
			if (loadedImage != null)
			{
				ImageView imageView = (ImageView)view;
				// 是否第一次显示
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay)
				{
					// 图片淡入效果
					FadeInBitmapDisplayer.animate(imageView, 300);
					displayedImages.add(imageUri);
				}
			}
		}
	};
	
	
	private ImageLoaderHelper()
	{
		imageLoader = ImageLoader.getInstance();
		init();
	}
	
	public static ImageLoaderHelper getInstance()
	{
		// Created on first call; every later call returns that same object.
		if (instance == null)
			instance = new ImageLoaderHelper();
		return instance;
	}
	
	private void init()
	{
		// ImageLoader configuration : DisplayImageOptions
		initWithOptions();
	}
	
	private void initWithOptions()
	{
		// Empty URIs and failed loads both show the default drawable; images are cached in memory
		// and on disk, decoded as RGB_565 (2 bytes per pixel), and rotated according to EXIF data.
		imageOptions = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.ic_default)
			.showImageOnFail(R.drawable.ic_default)
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.considerExifParams(true)
			.build();
		
	}

	public void displayImage(
			String uri,
			ImageView imageAware,
			DisplayImageOptions options)
	{
		// Caller-supplied options, but still the shared fade-in listener.
		displayImage(uri, imageAware, options, listener);
	}
	
	public void displayImage(
	String uri,
	ImageView imageAware,
	DisplayImageOptions options,
	SimpleImageLoadingListener listener)
	{
		imageLoader.displayImage(uri, imageAware, options, listener);
	}
	
	public void displayImage(String uri, ImageView imageAware) 
	{
		displayImage(uri, imageAware, imageOptions, listener);
	}
	
}
