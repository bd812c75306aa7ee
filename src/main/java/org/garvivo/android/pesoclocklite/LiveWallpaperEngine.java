/*
 * Wallpaper engine that draws one of two bundled bitmaps on the wallpaper surface, scrolled
 * sideways with the launcher offset and centred vertically. The chosen index lives in GamePrefs,
 * which must already be bound: onCreate reads it, and two taps within 200 ms toggle it between 0
 * and 1. onSurfaceChanged works out how far the bitmap overhangs the surface. drawFrame uses that
 * overhang and the current offset to paint over a black fill, and redraws follow offset changes,
 * visibility and wallpaper switches.
 */
package org.garvivo.android.pesoclocklite;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.util.Date;

public class LiveWallpaperEngine extends WallpaperService.Engine {
	final LiveWallpaperService service;
    private Bitmap wallpaper;
    /**
     * Launcher scroll fraction from 0 to 1; the default 0.5 centres the bitmap.
     */
    private float xOffset = 0.5f;
    private Rect drawArea;
    private long lastTapTime = 0;
    /**
     * Bitmap width minus surface width, and the draw x is -(xOffset × overflowX): a 1440-wide
     * bitmap on a 720 surface gives 720, so offset 0.5 draws at -360.
     */
    private int overflowX = 0;
    /**
     * (surface height − bitmap height) / 2, which is negative when the bitmap is taller, so its
     * top and bottom are cropped equally.
     */
    private int offsetY = 0;
    private int surfaceWidth = 0;
    private int surfaceHeight = 0;
    public LiveWallpaperEngine(LiveWallpaperService service) {
		// Engine is an inner class of WallpaperService, so its constructor must be called on the
		// outer service instance.
		service.super();
		this.service = service;
	}

	private Bitmap loadBitmap( Context context, int index ) {
		Bitmap result = null;
		// Any index other than 0 loads the second image.
		if( index == 0 )
		{
			result = BitmapFactory.decodeResource( context.getResources(), R.drawable.livewall01 );
		}
		else
		{
			result = BitmapFactory.decodeResource( context.getResources(), R.drawable.livewall02 );
		}
		return result;
	}
	
	private void switchWallpaper( Context context ) {
		GamePrefs prefs = GamePrefs.getInstance();
		int index = prefs.getWallpaper() + 1;
		// Wraps 1 back to 0, so the stored index alternates 0, 1, 0.
		if( index > 1 )
		{
			index = 0;
		}
		prefs.setWallpaper( index );
		// The old bitmap's pixels are freed before the field is pointed at the new one.
		this.wallpaper.recycle();
		this.wallpaper = this.loadBitmap( context, index );
	}

	// 連打のをキャッチ(200ms以内の2連打)
	private boolean isRapidTap() {
		boolean result = false;
		long currentTime = new Date().getTime();
		// lastTapTime starts at 0, so the very first tap never counts as rapid.
		long duration = currentTime - lastTapTime;
		if( duration < 200 ) {
			result = true;
		}
		// Updated on every tap, so taps at 0, 150 and 300 ms make the second and third both rapid
		// and switch twice.
		lastTapTime = currentTime;
		return result;
	}

	private void drawFrame() {
		Canvas c = null;
		SurfaceHolder holder = getSurfaceHolder();
		try {
			c = holder.lockCanvas();
			if (c != null) {
				Paint p = new Paint();
				// The black fill covers any area the bitmap leaves uncovered.
				p.setARGB( 255, 0, 0, 0 );
				c.drawRect( this.drawArea, p );
				// In landscape the scroll offset is ignored and the bitmap stays centred.
				if( this.surfaceWidth > this.surfaceHeight )
				{
					c.drawBitmap( this.wallpaper, -(0.5f * this.overflowX), this.offsetY, null );
				}
				else
				{
					c.drawBitmap( this.wallpaper, -(this.xOffset * this.overflowX), this.offsetY, null);
				}
			}
		}
		finally {
			// Unlock only when lockCanvas actually returned a canvas.
			if (c != null) {
				holder.unlockCanvasAndPost(c);
			}
		}
	}

	@Override
	public Bundle onCommand( String action, int x, int y, int z, Bundle extras, boolean resultRequested ) {
		if( action.equals( WallpaperManager.COMMAND_TAP ) ) {
			if( this.isRapidTap() ) {
				this.switchWallpaper( service );
				this.drawFrame();
			}
		}
		// The superclass result is returned for every command, taps included.
		return super.onCommand( action, x, y, z, extras, resultRequested );
	}

	@Override
    public void onCreate(SurfaceHolder surfaceHolder) {
		super.onCreate(surfaceHolder);
    	//タッチイベントは使わない
		setTouchEventsEnabled( false );
		
		int index = GamePrefs.getInstance().getWallpaper();
        wallpaper = this.loadBitmap( service, index );
    }

    @Override
    public void onDesiredSizeChanged( int desiredWidth, int desiredHeight ) {
    	super.onDesiredSizeChanged( desiredWidth, desiredHeight );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.wallpaper.recycle();
    }

    @Override
    public void onOffsetsChanged( float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset ) {
        super.onOffsetsChanged( xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset );
        // The preview has no launcher scrolling, so it is pinned to the centre.
        if( this.isPreview() )
        {
        	this.xOffset = 0.5f;
        }
        else
        {
        	this.xOffset = xOffset;
        }
        this.drawFrame();
    }

    @Override
    public void onSurfaceChanged( SurfaceHolder holder, int format, int width, int height ) {
        super.onSurfaceChanged( holder, format, width, height );
        this.surfaceWidth = width;
        this.surfaceHeight = height;
        this.drawArea = new Rect( 0, 0, width, height );
        // Without a bitmap, the earlier overflow and offset values are kept.
        if( this.wallpaper != null )
        {
        	this.overflowX = this.wallpaper.getWidth() - width;
        	this.offsetY = (height - this.wallpaper.getHeight()) / 2;
        }
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
        super.onSurfaceCreated(holder);
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder) {
        super.onSurfaceDestroyed(holder);
    }
    
    @Override
    public void onVisibilityChanged( boolean visible ) {
        // Nothing is drawn while hidden; the next show triggers a fresh frame.
        if( visible ) {
        	this.drawFrame();
        }
    }
}
