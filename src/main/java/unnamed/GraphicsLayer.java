/*
 * Contract for a drawable layer that holds transform, shadow, clip, outline and paint settings and
 * draws onto a canvas. Callers set properties through the setters and then call drawLayer with a
 * canvas, a layout direction, a drawing scope and a draw block. getTransformMatrix exposes a
 * transform as an Android Matrix.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Outline;

public interface GraphicsLayer {
    DefaultKey DEFAULT_PROPERTIES = DefaultKey.DEFAULT;

    float getAlpha();

    int getCompositingStrategy();

    float getElevation();

    float getRotationY();

    float getTranslationY();

    void recordDrawing();

    /**
     * The default reports ready every time. Implementations that need preparation before drawing
     * can override it.
     */
    default boolean isReadyToDraw() {
        return true;
    }

    void drawLayer(DrawCanvas canvas, LayoutDirectionValue layoutDirection, DrawingScope drawingScope, DrawBlock blockDrawBlock);

    float getCameraDistance();

    LayerPaint getPaint();

    void setPaint(LayerPaint paint);

    float getPivotY();

    void setPivot(long pivot);

    void setSize(long size);

    float getRotationZ();

    int getSize();

    void setTranslationX(float value);

    void setTranslationY(float value);

    Matrix getTransformMatrix();

    void setAlpha(float value);

    void setAmbientShadowColor(int color);

    void setCameraDistanceFactor(float value);

    void setClip(boolean clip);

    long getPosition();

    void setDensity(DensityValue density);

    long getPivot();

    /**
     * Takes four int edges, while getPosition returns a single long.
     */
    void setPosition(int left, int top, int right, int bottom);

    void setOffset(long offset);

    void setScaleX(float value);

    void setScaleY(float value);

    void setRotationX(float value);

    void setRotationY(float value);

    void setRotationZ(float value);

    void setShadowElevation(float value);

    void setSpotShadowColor(int color);

    /**
     * The outline comes with a separate long size value.
     */
    void setOutline(Outline outline, long outlineSize);

    void setLayerPaint(int first, long size, int second);

    float getScaleX();

    float getScaleY();

    float getRotationX();
}
