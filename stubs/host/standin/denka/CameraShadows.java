// Stands in for the phone's back camera, which Robolectric lacks (and CameraX has no camera
// implementation here): the camera provider binds a screen's use cases, and a picture taken by a
// bound ImageCapture is the JPEG of what is before the camera, as a test sets it. A test names these
// shadows in its @Config.
package standin.denka;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.ImageFormat;
import android.media.Image;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.UseCase;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.LifecycleOwner;
import com.google.common.util.concurrent.ListenableFuture;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

public final class CameraShadows {
    /** What is before the camera: the encoded JPEG a picture delivers; null: the camera sees nothing. */
    public static volatile byte[] scene;
    private static final Set<UseCase> BOUND = ConcurrentHashMap.newKeySet();

    private CameraShadows() {
    }

    @Implements(value = ProcessCameraProvider.Companion.class, isInAndroidSdk = false)
    public static class ShadowProviderCompanion {
        @Implementation
        protected ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
            return Futures.immediateFuture(ReflectionHelpers.getStaticField(ProcessCameraProvider.class, "sAppInstance"));
        }
    }

    @Implements(value = ProcessCameraProvider.class, isInAndroidSdk = false)
    public static class ShadowProvider {
        @Implementation
        protected void unbindAll() {
            BOUND.clear();
        }

        @Implementation
        protected Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
            BOUND.addAll(Arrays.asList(useCases));
            // Returns null, unlike CameraX, whose bindToLifecycle returns the bound Camera; a
            // caller that uses the result fails here.
            return null;
        }
    }

    @Implements(value = ImageCapture.class, isInAndroidSdk = false)
    public static class ShadowImageCapture {
        @RealObject
        private ImageCapture real;

        @Implementation
        protected void takePicture(Executor executor, ImageCapture.OnImageCapturedCallback callback) {
            byte[] photo = scene;
            // Unlike CameraX, this also fails when no scene is set; both failures come as
            // ERROR_CAMERA_CLOSED.
            if (!BOUND.contains(real) || photo == null) {
                executor.execute(() -> callback.onError(
                        new ImageCaptureException(ImageCapture.ERROR_CAMERA_CLOSED, "camera not bound", null)));
            } else {
                executor.execute(() -> callback.onCaptureSuccess(new Picture(photo.clone())));
            }
        }
    }

    /** A JPEG capture: one plane holding the encoded bytes, as ImageCapture hands JPEG pictures over. */
    private static final class Picture implements ImageProxy {
        private final byte[] jpeg;
        private Rect crop;

        Picture(byte[] jpeg) {
            this.jpeg = jpeg;
        }

        /**
         * Does nothing; in CameraX, closing an ImageProxy releases the underlying image.
         */
        @Override
        public void close() {
        }

        @Override
        public Rect getCropRect() {
            return crop;
        }

        @Override
        public void setCropRect(Rect rect) {
            crop = rect;
        }

        @Override
        public int getFormat() {
            return ImageFormat.JPEG;
        }

        @Override
        public int getHeight() {
            return bounds().outHeight;
        }

        @Override
        public int getWidth() {
            return bounds().outWidth;
        }

        private BitmapFactory.Options bounds() {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, options);
            return options;
        }

        @Override
        public PlaneProxy[] getPlanes() {
            return new PlaneProxy[] {new PlaneProxy() {
                @Override
                public int getRowStride() {
                    return 0;
                }

                @Override
                public int getPixelStride() {
                    return 0;
                }

                @Override
                public ByteBuffer getBuffer() {
                    return ByteBuffer.wrap(jpeg);
                }
            }};
        }

        @Override
        public ImageInfo getImageInfo() {
            // Gives null in this stub, unlike CameraX, whose captured images carry an ImageInfo
            // with timestamp and rotation.
            return null;
        }

        @Override
        public Image getImage() {
            // Null here, unlike a CameraX capture, which wraps an android.media.Image.
            return null;
        }
    }
}
