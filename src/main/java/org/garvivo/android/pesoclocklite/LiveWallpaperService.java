/*
 * Supplies the live wallpaper by returning a LiveWallpaperEngine built around this service.
 */
package org.garvivo.android.pesoclocklite;

import android.service.wallpaper.WallpaperService;

public class LiveWallpaperService extends WallpaperService {
	@Override
	public Engine onCreateEngine() {
		return new LiveWallpaperEngine(this);
	}
}
