/*
 * Custom view that draws circular progress in one of three forms: a stroked arc, a filled pie, or
 * a ring of tick lines, with optional gradient, blur and centered text. onSizeChanged derives the
 * center, radius and progress rectangle from the padded size. Every setter updates the matching
 * field or Paint and then calls invalidate, so onDraw reads only this shared state. onDraw rotates
 * the canvas by startDegree, dispatches on style to one draw routine, and then draws the
 * formatter's text unrotated. Only progress survives instance-state saving.
 */
package com.igaworks.adpopcorn;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {
    /**
     * Shader kinds are read by updateShader and style values by drawProgress, where any other
     * style value, including the default 0, draws ticks.
     */
    public static final int PROGRESS_SHADER_LINEAR = 0;
    public static final int PROGRESS_SHADER_RADIAL = 1;
    public static final int PROGRESS_SHADER_SWEEP = 2;
    public static final int PROGRESS_STYLE_STROKE = 2;
    public static final int PROGRESS_STYLE_FILL_IN = 1;

    private float centerX;
    private float centerY;
    private float radius;
    private int shaderType;

    private int startColor;
    private int endColor;
    private int textColor;
    private int backgroundColor;
    private float strokeWidth; // in pixel

    private int style;
    private float textSize;
    private boolean drawBackground;

    private Paint.Cap cap;
    /**
     * Rotation applied to the canvas before drawing progress; the default -90 moves angle 0 from
     * the 3 o'clock position to the top.
     */
    private int startDegree;

    private int blurRadius;
    private android.graphics.BlurMaskFilter.Blur blurStyle;

    private int lineCount;
    private float lineWidth;

    /**
     * progressRect is contentRect inset by half the stroke width, so a stroke centered on it stays
     * inside the padded area.
     */
    private final RectF progressRect = new RectF();
    private final RectF contentRect = new RectF();
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();

    private int progress;
    private int max = 100;
    /**
     * Returns an empty string, so no text is drawn until another formatter is set.
     */
    private ProgressFormatter formatter = new EmptyFormatter();

    //构造器
    public CircleProgressView(Context context, int strokeWidth) {
        this(context, null, strokeWidth);
    }

    /**
     * strokeWidth arrives in dp and goes through DensityUtil.dpToPx, unlike
     * setProgressStrokeWidth, which uses its value as given.
     */
    public CircleProgressView(Context context, AttributeSet attrs, int strokeWidth) {
        super(context, attrs);

        initAttributes(context, attrs, strokeWidth);
        initPaints();
    }

    private void initAttributes(Context context, AttributeSet attrs, int strokeWidth) {
        lineCount = 45;
        // Style 0 matches neither PROGRESS_STYLE constant, so a new view draws ticks until
        // setStyle is called.
        style = 0;
        shaderType = PROGRESS_SHADER_LINEAR;
        cap = Paint.Cap.BUTT;

        lineWidth = 10;
        // Paint.setTextSize takes pixels, so 11 here is not scaled for density.
        textSize = 11;
        this.strokeWidth = DensityUtil.dpToPx(context, strokeWidth);

        startColor = Color.parseColor("#fff2a670");
        endColor = Color.parseColor("#fff2a670");
        textColor = Color.parseColor("#fff2a670");
        backgroundColor = Color.parseColor("#ffe3e3e5");
        startDegree = -90;
        drawBackground = true;

        blurRadius = 0;
        blurStyle = android.graphics.BlurMaskFilter.Blur.NORMAL;
    }

    private void initPaints() {
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);


        // Only the fill-in style fills; the stroke and tick styles both use STROKE.
        progressPaint.setStyle(style == PROGRESS_STYLE_FILL_IN ? Paint.Style.FILL : Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(startColor);
        progressPaint.setStrokeCap(cap);

        updateBlurMask();

        backgroundPaint.setStyle(style == PROGRESS_STYLE_FILL_IN ? Paint.Style.FILL : Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStrokeCap(cap);
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }

    public interface ProgressFormatter {

        CharSequence format(int progress, int max);
    }

    /**
     * Persists progress alone; max, colors and style are not saved and keep whatever the owner
     * sets again.
     */
    public static final class SavedState extends BaseSavedState {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        int progress;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            // Read order must match writeToParcel: superclass state first, then progress.
            this.progress = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.progress);
        }
    }

    public static final class EmptyFormatter implements ProgressFormatter {

        private EmptyFormatter() {
        }

        @Override
        public CharSequence format(int progress, int max) {
            return "";
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();
        // Rotating about the center makes arc angle 0 and tick 0 start at startDegree; text is
        // drawn after restore so it stays upright.
        canvas.rotate(startDegree, centerX, centerY);
        drawProgress(canvas);
        canvas.restore();
        drawText(canvas);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast expects the state produced by onSaveInstanceState here; any other Parcelable
        // throws ClassCastException.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        setProgress(ss.progress);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable parcel = super.onSaveInstanceState();
        SavedState ss = new SavedState(parcel);
        ss.progress = this.progress;

        return ss;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        contentRect.left = getPaddingLeft();
        contentRect.top = getPaddingTop();
        contentRect.right = w - getPaddingRight();
        contentRect.bottom = h - getPaddingBottom();

        centerX = contentRect.centerX();
        centerY = contentRect.centerY();
        // Radius uses the shorter side, so a 300 by 200 content area gives 100.
        radius = Math.min(contentRect.width(), contentRect.height()) / 2;

        progressRect.set(contentRect);

        // The shader is built before the inset, so the linear gradient spans the full content
        // height rather than only the stroke's path.
        updateShader();
        // Example: a 9 px stroke insets each side by 4.5 px.
        progressRect.inset(strokeWidth / 2, strokeWidth / 2);
    }

    public void setBlurRadius(int blurRadius) {
        this.blurRadius = blurRadius;

        updateBlurMask();

        invalidate();
    }

    public void setBlurStyle(android.graphics.BlurMaskFilter.Blur blurStyle) {
        this.blurStyle = blurStyle;

        updateBlurMask();

        invalidate();
    }

    public void setCap(Paint.Cap cap) {
        this.cap = cap;

        progressPaint.setStrokeCap(cap);
        backgroundPaint.setStrokeCap(cap);

        invalidate();
    }

    /**
     * When true, background is drawn only where progress is not; when false, it is drawn under the
     * whole circle and progress is painted over it.
     */
    public void setDrawBackgroundOutsideProgress(boolean drawBackground) {
        this.drawBackground = drawBackground;

        invalidate();
    }

    public void setLineCount(int lineCount) {
        this.lineCount = lineCount;

        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;

        invalidate();
    }

    public void setMax(int max) {
        this.max = max;

        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;

        invalidate();
    }

    public void setProgressBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        backgroundPaint.setColor(backgroundColor);

        invalidate();
    }

    public void setProgressEndColor(int endColor) {
        this.endColor = endColor;

        updateShader();

        invalidate();
    }

    public void setProgressFormatter(ProgressFormatter formatter) {
        this.formatter = formatter;

        invalidate();
    }

    public void setProgressStartColor(int startColor) {
        this.startColor = startColor;

        updateShader();

        invalidate();
    }

    /**
     * Width is in pixels; the rectangle is rebuilt from contentRect in the same order as
     * onSizeChanged, so the inset is never applied twice.
     */
    public void setProgressStrokeWidth(float width) {
        this.strokeWidth = width;
        progressPaint.setStrokeWidth(width);
        backgroundPaint.setStrokeWidth(width);

        progressRect.set(contentRect);

        updateShader();

        progressRect.inset(strokeWidth / 2, strokeWidth / 2);

        invalidate();
    }

    public void setProgressTextColor(int textColor) {
        this.textColor = textColor;

        invalidate();
    }

    public void setProgressTextSize(float textSize) {
        this.textSize = textSize;

        invalidate();
    }

    public void setShader(int shaderType) {
        this.shaderType = shaderType;

        updateShader();

        invalidate();
    }

    public void setStartDegree(int startDegree) {
        this.startDegree = startDegree;

        invalidate();
    }

    public void setStyle(int style) {
        this.style = style;

        progressPaint.setStyle(style == PROGRESS_STYLE_FILL_IN ? Paint.Style.FILL : Paint.Style.STROKE);
        backgroundPaint.setStyle(style == PROGRESS_STYLE_FILL_IN ? Paint.Style.FILL : Paint.Style.STROKE);

        invalidate();
    }

    /**
     * 更新遮罩
     */
    private void updateBlurMask() {
        // Blur is off when the style is null or the radius is zero or below.
        if (blurStyle == null || blurRadius <= 0) {
            progressPaint.setMaskFilter(null);
        } else {
            // BlurMaskFilter is not drawn under hardware acceleration, so the view switches to a
            // software layer first.
            setLayerType(View.LAYER_TYPE_SOFTWARE, progressPaint);
            progressPaint.setMaskFilter(new android.graphics.BlurMaskFilter(blurRadius, blurStyle));
        }
    }

    /**
     * 更新渐变
     */
    private void updateShader() {
        // Equal colors need no gradient, so the shader is cleared and a flat color is used.
        if (startColor == endColor) {
            progressPaint.setShader(null);
            progressPaint.setColor(startColor);
            return;
        }
        Shader shader = null;
        switch (shaderType) {
            case PROGRESS_SHADER_LINEAR:
                // The gradient runs top to bottom, and the 90 degree rotation about the center
                // turns it horizontal.
                shader = new LinearGradient(progressRect.left, progressRect.top, progressRect.left, progressRect.bottom, startColor, endColor, Shader.TileMode.CLAMP);
                Matrix localMatrix = new Matrix();
                localMatrix.setRotate(90, centerX, centerY);
                shader.setLocalMatrix(localMatrix);
                break;

            case PROGRESS_SHADER_RADIAL:
                shader = new RadialGradient(centerX, centerY, radius, startColor, endColor, Shader.TileMode.CLAMP);
                break;

            case PROGRESS_SHADER_SWEEP:
                // Offset angle from stroke width and radius: with a 9 px stroke and a 100 px
                // radius, 9 / π × 2 / 100 ≈ 0.0573 radians ≈ 3.3 degrees.
                double degrees = Math.toDegrees((float) (strokeWidth / Math.PI * 2 / radius));
                // A butt-capped stroke ends exactly at its angle, so no offset is used there;
                // other caps and styles rotate the gradient by minus that angle.
                degrees = (cap == Paint.Cap.BUTT && style == PROGRESS_STYLE_STROKE) ? 0 : degrees;
                shader = new SweepGradient(
                        centerX,
                        centerY,
                        new int[]{startColor, endColor},
                        new float[]{0, 1}
                );
                Matrix rotateMatrix = new Matrix();
                rotateMatrix.setRotate((float) -degrees, centerX, centerY);
                shader.setLocalMatrix(rotateMatrix);
                break;
        }
        // An unknown shaderType leaves shader null, which removes any gradient, and the paint
        // keeps its last set color.
        progressPaint.setShader(shader);
    }

    private void drawProgress(Canvas canvas) {
        switch (style) {
            case PROGRESS_STYLE_STROKE:
                drawArcStroke(canvas);
                break;

            case PROGRESS_STYLE_FILL_IN:
                drawArcFill(canvas);
                break;

            default:
                drawTicks(canvas);
                break;
        }
    }

    private void drawText(Canvas canvas) {
        // A null formatter or an empty result draws nothing.
        CharSequence text = formatter == null ? null : formatter.format(progress, max);
        if (TextUtils.isEmpty(text)) return;

        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);

        textPaint.getTextBounds(String.valueOf(text), 0, text.length(), textBounds);
        // The baseline sits half the text's bound height below the center, so the glyphs end up
        // roughly centered vertically.
        canvas.drawText(text, 0, text.length(), centerX, centerY + textBounds.height() / 2, textPaint);
    }

    private void drawTicks(Canvas canvas) {
        // Ticks are spaced evenly: with 45 lines, each is 8 degrees apart.
        float radians = (float) (Math.PI * 2 / lineCount);
        float lineRadius = radius - lineWidth;
        float progressRadius = radius;
        // Number of filled ticks, truncated: progress 50 of max 100 with 45 lines gives 22.5, so
        // 22 ticks are filled.
        int currentAngle = (int) (progress / (float) max * lineCount);

        for (int i = 0; i < lineCount; i++) {
            // Negating the angle and subtracting the sine places tick i clockwise on screen, where
            // y grows downward; each tick runs from radius minus lineWidth out to radius.
            float rx = centerX + (float) Math.cos(-radians * i) * lineRadius;
            float ry = centerY - (float) Math.sin(-radians * i) * lineRadius;
            float endX = centerX + (float) Math.cos(-radians * i) * progressRadius;
            float endY = centerY - (float) Math.sin(-radians * i) * progressRadius;

            if (drawBackground) {
                if (i >= currentAngle) {
                    canvas.drawLine(rx, ry, endX, endY, backgroundPaint);
                }
            } else {
                canvas.drawLine(rx, ry, endX, endY, backgroundPaint);
            }

            if (i < currentAngle) {
                canvas.drawLine(rx, ry, endX, endY, progressPaint);
            }
        }
    }

    private void drawArcStroke(Canvas canvas) {
        if (drawBackground) {
            // Example: progress 25 of max 100 gives 90 degrees, so the background arc starts at 90
            // and sweeps the remaining 270.
            float currentAngle = progress * 360.0F / max;
            canvas.drawArc(progressRect, currentAngle, 360 - currentAngle, false, backgroundPaint);
        } else {
            canvas.drawArc(progressRect, 0, 360, false, backgroundPaint);
        }
        // Progress always starts at angle 0, which onDraw's rotation has moved to startDegree.
        canvas.drawArc(progressRect, 0, progress * 360.0F / max, false, progressPaint);
    }

    private void drawArcFill(Canvas canvas) {
        if (drawBackground) {
            float currentAngle = progress * 360.0F / max;
            // useCenter true draws pie wedges joined to the center instead of open arcs.
            canvas.drawArc(progressRect, currentAngle, 360 - currentAngle, true, backgroundPaint);
        } else {
            canvas.drawArc(progressRect, 0, 360, true, backgroundPaint);
        }
        canvas.drawArc(progressRect, 0, progress * 360.0F / max, true, progressPaint);
    }
}
