// Stand-in for MPAndroidChart (not served): a chart view that holds its data and draws it on a
// Canvas in onDraw: grid, x axis and left axis with labels, lines (fill, circles, values) and
// bars, animated in; a tap picks the nearest entry and draws the marker there. Sizes given by
// callers are in dp. There is no zoom, legend, description text or right axis (callers turn
// those off).
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    private static final float BAR_WIDTH = 0.85f;
    private static final int LEFT = 0, TOP = 1, RIGHT = 2, BOTTOM = 3;

    private T data;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private MarkerView marker;
    private Highlight highlight;

    private boolean drawMarkers = true;
    private boolean touchEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean drawGridBackground = true;
    private boolean drawValueAboveBar = true;
    private boolean drawBarShadow;
    private int maxVisibleValueCount = 100;
    private float extraBottomOffset;
    private float phaseX = 1f;
    private float phaseY = 1f;

    protected boolean fitBars;
    protected boolean horizontal;

    private final RectF content = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        highlight = null;
        notifyDataSetChanged();
    }

    /** The axes are measured from the data at every draw, so a redraw is all that is needed. */
    public void notifyDataSetChanged() {
        // Redraws at once, unlike MPAndroidChart, where notifyDataSetChanged only recomputes the
        // ranges and offsets and the caller must still call invalidate.
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    /** Not drawn by the stand-in; callers turn it off. */
    public YAxis getAxisRight() {
        return axisRight;
    }

    public MarkerView getMarker() {
        return marker;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setDrawMarkers(boolean enabled) {
        drawMarkers = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /** The stand-in does not zoom; the switches are kept for callers. */
    public boolean isScaleEnabled() {
        return scaleEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    /** Values are written beside the entries only while the chart has fewer entries than this. */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    public void setExtraBottomOffset(float offsetDp) {
        extraBottomOffset = offsetDp;
    }

    /** Draws the entries in from left to right over the given time. */
    public void animateX(int durationMillis) {
        runAnimation(durationMillis, true);
    }

    /** Grows the values from zero over the given time. */
    public void animateY(int durationMillis) {
        runAnimation(durationMillis, false);
    }

    private void runAnimation(int durationMillis, boolean alongX) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            float phase = (float) a.getAnimatedValue();
            if (alongX) {
                phaseX = phase;
            } else {
                phaseY = phase;
            }
            invalidate();
        });
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return false;
        }
        // Only a finger lifting is handled, as a tap; MPAndroidChart's touch listener also drags
        // and pinch-zooms the chart when those are enabled.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            highlightNearest(event.getX(), event.getY());
            performClick();
        }
        return true;
    }

    /**
     * Picks the entry nearest in pixels among all sets, with no distance limit, so a tap anywhere
     * on a chart with entries highlights something, and a tap on the highlighted entry keeps it;
     * in MPAndroidChart a tap beyond the maximum highlight distance, or on the entry already
     * highlighted, clears the highlight.
     */
    private void highlightNearest(float px, float py) {
        highlight = null;
        Entry nearest = null;
        float best = Float.MAX_VALUE;
        List<? extends IDataSet<? extends Entry>> sets = data.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            for (Entry e : sets.get(i).getValues()) {
                float[] p = toPixel(e.getX(), e.getY());
                float d = (p[0] - px) * (p[0] - px) + (p[1] - py) * (p[1] - py);
                if (d < best) {
                    best = d;
                    nearest = e;
                    highlight = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        if (nearest != null && marker != null) {
            marker.refreshContent(nearest, highlight);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        calculateAxes();
        calculateOffsets();
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawAxis(canvas, xAxis, true);
        drawAxis(canvas, axisLeft, false);
        int save = canvas.save();
        canvas.clipRect(content);
        drawData(canvas);
        canvas.restoreToCount(save);
        drawValues(canvas);
        if (highlight != null && drawMarkers && marker != null) {
            float[] p = toPixel(highlight.getX(), highlight.getY() * phaseY);
            marker.draw(canvas, p[0], p[1]);
        }
    }

    /** Draws every data set in turn. */
    protected void drawData(Canvas canvas) {
        List<? extends IDataSet<? extends Entry>> sets = data.getDataSets();
        for (IDataSet<? extends Entry> set : sets) {
            drawDataSet(canvas, set);
        }
    }

    protected void drawDataSet(Canvas canvas, IDataSet<? extends Entry> set) {
        if (set instanceof ILineDataSet) {
            drawLine(canvas, (ILineDataSet) set);
        } else if (set instanceof IBarDataSet) {
            drawBars(canvas, (IBarDataSet) set);
        }
    }

    private boolean hasBars() {
        for (IDataSet<? extends Entry> set : data.getDataSets()) {
            if (set instanceof IBarDataSet) {
                return true;
            }
        }
        return false;
    }

    private void calculateAxes() {
        float xMin = data.getXMin();
        float xMax = data.getXMax();
        float yMin = data.getYMin();
        float yMax = data.getYMax();
        if (hasBars()) {
            yMin = Math.min(yMin, 0f);
            yMax = Math.max(yMax, 0f);
            if (fitBars) {
                xMin -= BAR_WIDTH / 2;
                xMax += BAR_WIDTH / 2;
            }
        }
        xAxis.calculate(xMin, xMax);
        axisLeft.calculate(yMin, yMax);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private int xSide() {
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        if (horizontal) {
            return bottom ? LEFT : RIGHT;
        }
        return bottom ? BOTTOM : TOP;
    }

    private boolean showsLabels(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    private void calculateOffsets() {
        float[] offsets = {dp(10), dp(10), dp(10), dp(10)};
        addLabelSpace(offsets, xAxis, xSide());
        addLabelSpace(offsets, axisLeft, horizontal ? BOTTOM : LEFT);
        offsets[BOTTOM] += dp(extraBottomOffset);
        content.set(offsets[LEFT], offsets[TOP], getWidth() - offsets[RIGHT],
                getHeight() - offsets[BOTTOM]);
        if (content.width() < 1 || content.height() < 1) {
            content.set(0, 0, Math.max(1, getWidth()), Math.max(1, getHeight()));
        }
    }

    private void addLabelSpace(float[] offsets, AxisBase axis, int side) {
        if (!showsLabels(axis)) {
            return;
        }
        text.setTextSize(dp(axis.getTextSize()));
        if (side == TOP || side == BOTTOM) {
            offsets[side] += text.getTextSize() + dp(axis.getYOffset());
        } else {
            float widest = 0;
            for (float v : axis.mEntries) {
                widest = Math.max(widest, text.measureText(axis.getValueFormatter().getFormattedValue(v, axis)));
            }
            offsets[side] += widest + dp(5);
        }
    }

    /** Pixel position of a value pair; a horizontal chart runs x upward and y to the right. */
    protected float[] toPixel(float x, float y) {
        float fx = (x - xAxis.getAxisMinimum()) / (xAxis.getAxisMaximum() - xAxis.getAxisMinimum());
        float fy = (y - axisLeft.getAxisMinimum()) / (axisLeft.getAxisMaximum() - axisLeft.getAxisMinimum());
        if (horizontal) {
            return new float[] {content.left + fy * content.width(), content.bottom - fx * content.height()};
        }
        return new float[] {content.left + fx * content.width(), content.bottom - fy * content.height()};
    }

    private void drawAxis(Canvas canvas, AxisBase axis, boolean isX) {
        if (!axis.isEnabled()) {
            return;
        }
        float xMin = xAxis.getAxisMinimum(), xMax = xAxis.getAxisMaximum();
        float yMin = axisLeft.getAxisMinimum(), yMax = axisLeft.getAxisMaximum();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1));
        if (axis.isDrawGridLinesEnabled()) {
            paint.setColor(axis.getGridColor());
            for (float v : axis.mEntries) {
                line(canvas, isX ? new float[] {v, yMin, v, yMax} : new float[] {xMin, v, xMax, v});
            }
        }
        if (!isX && axisLeft.isDrawZeroLineEnabled() && yMin < 0 && yMax > 0) {
            paint.setColor(axis.getGridColor());
            line(canvas, new float[] {xMin, 0, xMax, 0});
        }
        if (axis.isDrawAxisLineEnabled()) {
            paint.setColor(axis.getAxisLineColor());
            line(canvas, isX ? new float[] {xMin, yMin, xMax, yMin} : new float[] {xMin, yMin, xMin, yMax});
        }
        if (!axis.isDrawLabelsEnabled()) {
            return;
        }
        int side = isX ? xSide() : (horizontal ? BOTTOM : LEFT);
        text.setTextSize(dp(axis.getTextSize()));
        text.setColor(axis.getTextColor());
        text.setTypeface(null);
        text.setTextAlign(side == LEFT ? Paint.Align.RIGHT : side == RIGHT ? Paint.Align.LEFT : Paint.Align.CENTER);
        for (float v : axis.mEntries) {
            float[] p = isX ? toPixel(v, yMin) : toPixel(xMin, v);
            String label = axis.getValueFormatter().getFormattedValue(v, axis);
            if (side == BOTTOM) {
                canvas.drawText(label, p[0], content.bottom + dp(axis.getYOffset()) + text.getTextSize(), text);
            } else if (side == TOP) {
                canvas.drawText(label, p[0], content.top - dp(axis.getYOffset()), text);
            } else {
                float x = side == LEFT ? content.left - dp(5) : content.right + dp(5);
                canvas.drawText(label, x, p[1] + text.getTextSize() / 3, text);
            }
        }
    }

    private void line(Canvas canvas, float[] values) {
        float[] a = toPixel(values[0], values[1]);
        float[] b = toPixel(values[2], values[3]);
        canvas.drawLine(a[0], a[1], b[0], b[1], paint);
    }

    private int visibleCount(List<? extends Entry> entries) {
        return (int) Math.ceil(entries.size() * phaseX);
    }

    private void drawLine(Canvas canvas, ILineDataSet set) {
        List<Entry> entries = set.getValues();
        int count = visibleCount(entries);
        if (count == 0) {
            return;
        }
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            float[] p = toPixel(entries.get(i).getX(), entries.get(i).getY() * phaseY);
            if (i == 0) {
                path.moveTo(p[0], p[1]);
            } else {
                path.lineTo(p[0], p[1]);
            }
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            float[] last = toPixel(entries.get(count - 1).getX(), 0);
            float[] first = toPixel(entries.get(0).getX(), 0);
            // The fill closes along the bottom of the plot area whatever the values, while
            // MPAndroidChart's default fill stops at zero for a set that has both negative and
            // positive values.
            fill.lineTo(last[0], content.bottom);
            fill.lineTo(first[0], content.bottom);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                int save = canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                drawable.draw(canvas);
                canvas.restoreToCount(save);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, paint);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(set.getLineWidth()));
        paint.setColor(set.getColor(0));
        canvas.drawPath(path, paint);
        if (!set.isDrawCirclesEnabled()) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < count; i++) {
            float[] p = toPixel(entries.get(i).getX(), entries.get(i).getY() * phaseY);
            paint.setColor(set.getCircleColor());
            canvas.drawCircle(p[0], p[1], dp(set.getCircleRadius()), paint);
            if (set.isDrawCircleHoleEnabled()) {
                // The hole is always white here; MPAndroidChart paints it in the set's circle hole
                // colour, which is white only by default.
                paint.setColor(Color.WHITE);
                canvas.drawCircle(p[0], p[1], dp(set.getCircleHoleRadius()), paint);
            }
        }
    }

    private void drawBars(Canvas canvas, IBarDataSet set) {
        List<? extends Entry> entries = set.getValues();
        int count = visibleCount(entries);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < count; i++) {
            Entry e = entries.get(i);
            if (drawBarShadow) {
                paint.setColor(Color.rgb(215, 215, 215));
                canvas.drawRect(barRect(e.getX(), axisLeft.getAxisMinimum(), axisLeft.getAxisMaximum()), paint);
            }
            paint.setColor(set.getColor(i));
            canvas.drawRect(barRect(e.getX(), 0f, e.getY() * phaseY), paint);
        }
    }

    private RectF barRect(float x, float from, float to) {
        float[] a = toPixel(x - BAR_WIDTH / 2, from);
        float[] b = toPixel(x + BAR_WIDTH / 2, to);
        return new RectF(Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.max(a[0], b[0]), Math.max(a[1], b[1]));
    }

    /** Writes each entry's value beside it (above a point, at a bar's end). */
    private void drawValues(Canvas canvas) {
        if (data.getEntryCount() >= maxVisibleValueCount) {
            return;
        }
        List<? extends IDataSet<? extends Entry>> sets = data.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            IDataSet<? extends Entry> set = sets.get(s);
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            text.setTextSize(dp(set.getValueTextSize()));
            text.setColor(set.getValueTextColor());
            text.setTypeface(set.getValueTypeface());
            text.setTextAlign(Paint.Align.CENTER);
            float gap = set instanceof ILineDataSet ? dp(((ILineDataSet) set).getCircleRadius()) + dp(4) : dp(4);
            List<? extends Entry> entries = set.getValues();
            int count = visibleCount(entries);
            for (int i = 0; i < count; i++) {
                Entry e = entries.get(i);
                float[] p = toPixel(e.getX(), e.getY() * phaseY);
                // Placement is only vertical: on a horizontal chart and for negative bars the
                // value still goes above or below the bar's end, whereas MPAndroidChart writes it
                // beyond the end in the bar's own direction.
                boolean above = !(set instanceof IBarDataSet) || drawValueAboveBar;
                float y = above ? p[1] - gap : p[1] + gap + text.getTextSize();
                String label = set.getValueFormatter().getFormattedValue(e.getY(), e, s, content);
                canvas.drawText(label, p[0], y, text);
            }
        }
    }
}
