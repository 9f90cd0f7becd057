/*
 * Acts as one Handler.Callback for four kinds of target, with type choosing the target and its
 * message handling. Type 0 runs an ActionState on message 1. Type 1 handles camera preview events:
 * once the preview size arrives, it computes the framing rectangle and its preview-frame
 * equivalent. Type 2 rotates and crops a preview frame, runs a barcode reader, sends success,
 * failure and result-point messages to a result handler, and posts a PostDecodeTask. Other types
 * forward events to a ListenerDispatcher. A false return lets the Handler run its own
 * handleMessage as well.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.zxing.client.android.R;
import com.journeyapps.barcodescanner.CameraPreview;

import java.util.ArrayList;
import java.util.List;

public final class MessageDispatcher implements Handler.Callback {
    /**
     * Cast to ActionState, CameraPreview, DecodeHandlerState or ListenerDispatcher according to
     * type. A mismatch throws ClassCastException when a message arrives.
     */
    public final Object target;
    public final int type;

    public MessageDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (this.type) {
            case 0: {
                ActionState actionState = (ActionState) this.target;
                // Other message codes return false, so the Handler's own handleMessage still sees
                // them.
                if (message.what != 1) {
                    return false;
                }
                actionState.execute();
                return true;
            }
            case 1: {
                CameraPreview cameraPreview = (CameraPreview) this.target;
                CameraStateCallback cameraInstanceCallback = cameraPreview.z;
                int what = message.what;
                // message.obj carries the new preview resolution. The framing math runs only once
                // the other stored size (previewResolution2) is also known.
                if (what == R.id.zxing_prewiew_size_ready) {
                    ScoredItem previewResolution = (ScoredItem) message.obj;
                    cameraPreview.n = previewResolution;
                    ScoredItem previewResolution2 = cameraPreview.m;
                    if (previewResolution2 != null) {
                        ETagDownloadInBatchMonitor previewScalingStrategy;
                        // The three derived rectangles are cleared before throwing, so no stale
                        // values survive a missing size or scaling strategy.
                        if (previewResolution == null || (previewScalingStrategy = cameraPreview.k) == null) {
                            cameraPreview.r = null;
                            cameraPreview.q = null;
                            cameraPreview.o = null;
                            throw new IllegalStateException("containerSize or previewSize is not set yet");
                        }
                        Rect bestPreviewOrder = ((FitStrategy) previewScalingStrategy.sessionMap).bounds(previewResolution, (ScoredItem) previewScalingStrategy.beanMap);
                        // A surface rectangle with no area leaves the framing rectangles
                        // untouched, but layout is still requested.
                        if (bestPreviewOrder.width() > 0 && bestPreviewOrder.height() > 0) {
                            cameraPreview.o = bestPreviewOrder;
                            // The framing area is the part of the surface rectangle that lies
                            // inside the visible container, taken from the origin.
                            Rect visibleFramingSize = new Rect(0, 0, previewResolution2.width, previewResolution2.height);
                            Rect frame = cameraPreview.o;
                            Rect framingRect = new Rect(visibleFramingSize);
                            framingRect.intersect(frame);
                            if (cameraPreview.s != null) {
                                // Centers a rectangle of the fixed size. For 800x600 and 400x400
                                // the call is inset(200,100), giving 400x400. The max(0, ...)
                                // keeps a smaller area from being enlarged.
                                framingRect.inset(Math.max(0, (framingRect.width() - cameraPreview.s.width) / 2), Math.max(0, (framingRect.height() - cameraPreview.s.height) / 2));
                            } else {
                                // For an 800x600 area with a factor of 0.1, the margin is
                                // min(80,60)=60 and the result is 680x480. For a 600x800 area it
                                // is 480x680, which the next step trims to 480x480.
                                int min = (int) Math.min(framingRect.width() * cameraPreview.t, framingRect.height() * cameraPreview.t);
                                framingRect.inset(min, min);
                                if (framingRect.height() > framingRect.width()) {
                                    framingRect.inset(0, (framingRect.height() - framingRect.width()) / 2);
                                }
                            }
                            cameraPreview.q = framingRect;
                            Rect framingRect2 = cameraPreview.q;
                            Rect rect = new Rect(framingRect2);
                            Rect surfaceRect = cameraPreview.o;
                            // Moves the framing rectangle relative to the surface, then scales it
                            // by preview size over surface size. With multiplication before
                            // integer division, (100,200,500,600) on a 1000x1500 surface with a
                            // 2000x3000 preview becomes (200,400,1000,1200).
                            rect.offset(-surfaceRect.left, -surfaceRect.top);
                            cameraPreview.r = new Rect(rect.left * previewResolution.width / cameraPreview.o.width(), rect.top * previewResolution.height / cameraPreview.o.height(), rect.right * previewResolution.width / cameraPreview.o.width(), rect.bottom * previewResolution.height / cameraPreview.o.height());
                            // If scaling truncates either side to zero, both framing rectangles
                            // are cleared and onPreviewStarted is not called.
                            if (cameraPreview.r.width() <= 0 || cameraPreview.r.height() <= 0) {
                                cameraPreview.r = null;
                                cameraPreview.q = null;
                                Log.w("CameraPreview", "Preview frame is too small");
                            } else {
                                cameraInstanceCallback.onPreviewStarted();
                            }
                        }
                        cameraPreview.requestLayout();
                        cameraPreview.h();
                    }
                    return true;
                }
                // The error reaches the callback only when cameraPreview.a is set. Error and
                // closed messages both return false.
                if (what == R.id.zxing_camera_error) {
                    Exception exception = (Exception) message.obj;
                    if (cameraPreview.a != null) {
                        cameraPreview.d();
                        cameraInstanceCallback.onCameraError(exception);
                    }
                } else if (what == R.id.zxing_camera_closed) {
                    cameraInstanceCallback.onCameraClosed();
                }
                return false;
            }
            case 2: {
                DecodeHandlerState decodeHandlerState = (DecodeHandlerState) this.target;
                DispatchHolder dispatchHolder = (DispatchHolder) decodeHandlerState.dispatchHolder;
                DecoderHost decoderHost = (DecoderHost) decodeHandlerState.decoderHost;
                int what = message.what;
                // The crop rectangle is copied into the frame first. Without it no decode is
                // attempted and the failure message is sent.
                if (what == R.id.zxing_decode) {
                    ContainerInfo containerInfo = (ContainerInfo) message.obj;
                    Handler handler = (Handler) decodeHandlerState.resultHandler;
                    long currentTimeMillis = System.currentTimeMillis();
                    Rect cropRect = (Rect) decodeHandlerState.cropRect;
                    containerInfo.cropRect = cropRect;
                    Request2 source = containerInfo.source;
                    // bytePos and bitOffset are used as the frame's width and height before
                    // rotation.
                    int sourceWidth = source.bytePos;
                    int sourceHeight = source.bitOffset;
                    CroppedImageSource croppedSource;
                    if (cropRect == null) {
                        croppedSource = null;
                    } else {
                        int rotation = containerInfo.rotation;
                        byte[] data = source.data;
                        // Turns the frame a quarter clockwise and swaps width and height. Source
                        // rows [a b][c d][e f] become [e c a][f d b], because each output row
                        // reads a source column bottom to top.
                        if (rotation == 90) {
                            byte[] rotated = new byte[sourceWidth * sourceHeight];
                            int pos = 0;
                            for (int x = 0; x < sourceWidth; x++) {
                                for (int y = sourceHeight - 1; y >= 0; y--) {
                                    rotated[pos] = data[(y * sourceWidth) + x];
                                    pos++;
                                }
                            }
                            source = new Request2(rotated, sourceHeight, sourceWidth);
                        } else if (rotation == 180) {
                            int size = sourceWidth * sourceHeight;
                            byte[] rotated = new byte[size];
                            int pos = size - 1;
                            for (int index = 0; index < size; index++) {
                                rotated[pos] = data[index];
                                pos--;
                            }
                            source = new Request2(rotated, sourceWidth, sourceHeight);
                        } else if (rotation == 270) {
                            byte[] rotated = new byte[sourceWidth * sourceHeight];
                            int pos = 0;
                            for (int x = sourceWidth - 1; x >= 0; x--) {
                                for (int y = 0; y < sourceHeight; y++) {
                                    rotated[pos] = data[(y * sourceWidth) + x];
                                    pos++;
                                }
                            }
                            source = new Request2(rotated, sourceHeight, sourceWidth);
                        }
                        Rect crop = containerInfo.cropRect;
                        byte[] rotatedData = source.data;
                        // The crop is applied in rotated coordinates, with the rotated width as
                        // row stride. With stride 480 and crop left 10, top 20, the first row
                        // starts at byte 9610. The crop must fit inside the rotated frame.
                        int rowStride = source.bytePos;
                        int width = crop.width();
                        int height = crop.height();
                        byte[] cropped = new byte[width * height];
                        int inputOffset = (crop.top * rowStride) + crop.left;
                        for (int row = 0; row < height; row++) {
                            System.arraycopy(rotatedData, inputOffset, cropped, width * row, width);
                            inputOffset += rowStride;
                        }
                        croppedSource = new CroppedImageSource(cropped, width, height, width, height);
                    }
                    NameInfo rawResult = null;
                    if (croppedSource != null) {
                        CollectingHandler collectingHandler = (CollectingHandler) decodeHandlerState.collectingHandler;
                        Request createReader = collectingHandler.createReader(croppedSource);
                        MultiFormatBarcodeReader multiFormatBarcodeReader = collectingHandler.sink;
                        // Cleared before decoding, so the result points collected belong to this
                        // attempt only.
                        collectingHandler.items.clear();
                        try {
                            if (multiFormatBarcodeReader != null) {
                                if (multiFormatBarcodeReader.readers == null) {
                                    multiFormatBarcodeReader.buildReaders(null);
                                }
                                rawResult = multiFormatBarcodeReader.decodeInternal(createReader);
                            } else {
                                multiFormatBarcodeReader.buildReaders(null);
                                rawResult = multiFormatBarcodeReader.decodeInternal(createReader);
                            }
                        } catch (Exception ignored) {
                            // A failed decode leaves rawResult null.
                        } finally {
                            // The reader is reset after every attempt, whether or not it
                            // succeeded.
                            multiFormatBarcodeReader.reset();
                        }
                    }
                    // A result goes out as zxing_decode_succeeded with a TypeReference holding the
                    // result and the frame. No result sends zxing_decode_failed. With no result
                    // handler, nothing is sent.
                    if (rawResult != null) {
                        Log.d("jb0", "Found barcode in " + (System.currentTimeMillis() - currentTimeMillis) + " ms");
                        if (handler != null) {
                            TypeReference typeReference = new TypeReference();
                            typeReference.descriptor = rawResult;
                            typeReference.container = containerInfo;
                            Message resultMessage = Message.obtain(handler, R.id.zxing_decode_succeeded, typeReference);
                            resultMessage.setData(new Bundle());
                            resultMessage.sendToTarget();
                        }
                    } else if (handler != null) {
                        Message.obtain(handler, R.id.zxing_decode_failed).sendToTarget();
                    }
                    if (handler != null) {
                        CollectingHandler collectingHandler2 = (CollectingHandler) decodeHandlerState.collectingHandler;
                        // Copied before mapping, so later additions to items do not affect this
                        // message.
                        ArrayList<ResultPosition> resultPoints = new ArrayList<>(collectingHandler2.items);
                        List<ResultPosition> actualResultPoints = new ArrayList<>(resultPoints.size());
                        // Map points from the cropped image back to preview coordinates.
                        for (ResultPosition point : resultPoints) {
                            Rect crop = containerInfo.cropRect;
                            // Points are shifted from crop to frame coordinates, so (5,7) with
                            // crop left 100 and top 50 becomes (105,57). When flipped, x is
                            // mirrored against the pre-rotation width, so 105 becomes 535 for
                            // width 640.
                            float x = point.x + crop.left;
                            float y = point.y + crop.top;
                            if (containerInfo.flipped) {
                                x = sourceWidth - x;
                            }
                            actualResultPoints.add(new ResultPosition(x, y));
                        }
                        Message.obtain(handler, R.id.zxing_possible_result_points, actualResultPoints).sendToTarget();
                    }
                    // Posted whether or not a barcode was found, and also after
                    // zxing_preview_failed. This case returns true for every message code.
                    decoderHost.handler.post(new PostDecodeTask(decoderHost, dispatchHolder, 0));
                } else if (what == R.id.zxing_preview_failed) {
                    decoderHost.handler.post(new PostDecodeTask(decoderHost, dispatchHolder, 0));
                }
                return true;
            }
            default: {
                ListenerDispatcher listenerDispatcher = (ListenerDispatcher) this.target;
                int what = message.what;
                // Code 1 is dispatched directly and consumed. Code 2 is posted to the event bus
                // but returns false, so the Handler's own handleMessage also runs.
                if (what == 1) {
                    listenerDispatcher.dispatch((Event) message.obj);
                    return true;
                }
                if (what == 2) {
                    listenerDispatcher.eventBus.post((Event) message.obj);
                }
                return false;
            }
        }
    }
}
