/*
 * Builds a closed Path for a wave-topped band: a line down the left edge from the top, two sine
 * periods across waveLength pixels, then back up the right edge. The amplitude is baseAmplitude ×
 * amplitudeScale, optionally capped at h × (1 − progress) so it never exceeds the height left.
 * refreshWave rebuilds the path only when the capped amplitude differs from the last one built,
 * while resetWave always rebuilds with a new scale. path is one object that is reset and reused.
 */
package com.priviren.heiheinovel.component;

import android.graphics.Path;

class WaveShape {

    Path path;

    private final float baseWaveLength;
    private final float baseAmplitude;

    private int currentAmplitude;

    int amplitudeScale;

    float height;

    float width;

    float padding;

    int waveSpacing;

    /**
     * The stored width, height and padding are not read by the wave methods, which take w and h as
     * arguments.
     */
    WaveShape(int w, int h, int p, float waveLength, float amplitude, int ampScale) {
        this.amplitudeScale = ampScale;
        this.baseWaveLength = waveLength;
        this.baseAmplitude = amplitude;
        this.width = w;
        this.height = h;
        this.padding = p;
        path = new Path();
    }

    protected void refreshWave(int w, int h, float progress) {
        int amplitude = (int) (baseAmplitude * amplitudeScale);
        // For example, h = 100 and progress = 0.9 cap the amplitude at 10, so a scaled amplitude
        // of 20 becomes 10. A progress of 1 or more caps it at 0, which gives a flat line.
        float maxAmplitude = h * Math.max(0, (1 - progress));
        if (amplitude > maxAmplitude) {
            amplitude = (int) maxAmplitude;
        }

        if (currentAmplitude != amplitude) {
            // 重新计算
            int waveLength = (int) (baseWaveLength * 2 * w);
            this.waveSpacing = waveLength;
            path = buildWavePath(waveLength, h, true, progress);
        }
    }

    protected void resetWave(int w, int h, int ampScale, boolean needShrink, float progress) {
        this.amplitudeScale = ampScale;

        int waveLength = (int) (baseWaveLength * 2 * w);
        this.waveSpacing = waveLength;

        path = buildWavePath(waveLength, h, needShrink, progress);
    }

    protected Path buildWavePath(int waveLength, int h, boolean needShrink, float progress) {
        final float baseY = h;
        // Points are placed about 1 dp apart, and never less than 1 px, which also keeps the loop
        // below from stalling.
        int halfWave = DensityUtils.dpToPx(1.0F);

        if (halfWave < 1) {
            halfWave = 1;
        }

        int amplitude = (int) (baseAmplitude * amplitudeScale);

        if (needShrink) {
            // 振幅不超过剩余的高度
            float maxAmplitude = h * Math.max(0, (1 - progress));
            if (amplitude > maxAmplitude) {
                amplitude = (int) maxAmplitude;
            }
        }

        this.currentAmplitude = amplitude;

        // The same Path object is reset and refilled, so any earlier reference to it sees the new
        // shape.
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(0, baseY - amplitude);
        if (amplitude > 0) {
            // 两个完整周期
            for (int i = halfWave; i < waveLength; i += halfWave) {
                // The argument 4πi / waveLength covers two full periods over waveLength. Y grows
                // downward, so the wave swings around baseY = h by ± amplitude.
                float y = baseY - amplitude * (float) Math.sin((4 * Math.PI * i) / waveLength);
                path.lineTo(i, y);
            }
        }
        path.lineTo(waveLength, baseY - amplitude);
        path.lineTo(waveLength, 0);
        path.close(); // 闭合形状
        return path;
    }

}
