/*
 * Static wrappers around Android Q (API 29) platform calls for render nodes, audio attributes and
 * tracks, service binding and codec performance points. Each is marked RequiresApi and
 * DoNotInline, which keeps the Q-only call out of the calling method when code is inlined, so
 * callers on older devices only need to guard the call with a version check.
 */
package com.airbnb.lottie.utils;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Paint;
import android.graphics.RenderNode;
import android.media.AudioAttributes;
import android.media.AudioTrack;
import android.media.MediaCodecInfo;
import android.os.Build;

import androidx.annotation.DoNotInline;
import androidx.annotation.RequiresApi;

import java.util.concurrent.Executor;

public abstract class Api29Impl {
    @RequiresApi(api = Build.VERSION_CODES.Q)
    @DoNotInline
    public static void setUseCompositingLayer(RenderNode node, Paint paint) {
        // Passing true makes the node always draw through an offscreen compositing layer, and the
        // paint's alpha, blend mode and color filter apply when that layer is composited.
        node.setUseCompositingLayer(true, paint);
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    @DoNotInline
    public static void setPosition(RenderNode node, int width, int height) {
        // The node is anchored at the origin, so only its size varies: width 100 and height 50
        // give the bounds (0, 0) to (100, 50).
        node.setPosition(0, 0, width, height);
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    @DoNotInline
    public static void setAlpha(RenderNode node, float alpha) {
        node.setAlpha(alpha);
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    @DoNotInline
    public static RenderNode createRenderNode() {
        // The string is the node's debug name only; it has no effect on drawing.
        return new RenderNode("OffscreenLayer.shadow");
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    @DoNotInline
    public static void setHasOverlappingRendering(RenderNode node) {
        // True tells the renderer the content may overlap itself, so an alpha below one is applied
        // to the node as a whole, not to each drawn part.
        node.setHasOverlappingRendering(true);
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    @DoNotInline
    public static void k() {

    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    @DoNotInline
    public static void setAllowedCapturePolicy(AudioAttributes.Builder builder) {
        // ALLOW_CAPTURE_BY_ALL lets any app capture audio played with these attributes.
        builder.setAllowedCapturePolicy(AudioAttributes.ALLOW_CAPTURE_BY_ALL);
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    @DoNotInline
    public static boolean bindService(Context context, Intent intent, ServiceConnection serviceConnection, int flags, Executor mainExecutor) {
        // The platform overload takes the flags and executor before the connection, so the
        // arguments are reordered here; connection callbacks run on the given executor.
        return context.bindService(intent, flags, mainExecutor, serviceConnection);
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    @DoNotInline
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint() {
        // Fixed performance point of 1280 by 720 pixels at 60 frames per second.
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60);
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    @DoNotInline
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(int width, int height, int frameRate) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    @DoNotInline
    public static void setOffloadedPlayback(AudioTrack.Builder builder, boolean isOffloadedPlayback) {
        builder.setOffloadedPlayback(isOffloadedPlayback);
    }
}
