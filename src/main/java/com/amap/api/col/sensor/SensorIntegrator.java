/*
 * Resamples an irregular stream of six-channel readings onto a fixed grid of boundaries spaced 40
 * ms apart. Each add stores the reading in a pooled Sample. Whenever the newest reading lies past
 * the next boundary, the time-weighted mean of the piecewise-linear signal over the 40 ms window
 * ending there goes to the callback. The buffer, the boundary and the reused result array are held
 * without locking, so calls are expected from one thread in rising timestamp order.
 */
package com.amap.api.col.sensor;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public final class SensorIntegrator {

    /**
     * ts is the window's right boundary in the unit of the added timestamps. data is the shared
     * sums array, which the next window overwrites, so a receiver that keeps values must copy
     * them.
     */
    interface Callback {
        void onIntegrated(long ts, float[] data);
    }

    private Callback callback;
    private List<Sample> samples = new ArrayList<>();
    /**
     * Holds spare Sample objects. Only samples trimmed after integration come back to it; those
     * dropped by the gap reset or the size cap do not.
     */
    Pool pool = new Pool();
    /**
     * Right edge of the next window to emit. -1 means no grid is set yet, and the next timestamp
     * aligns it.
     */
    private long nextBoundary = -1;
    // 每个时间段的积分结果，各时间段复用
    float[] sums = new float[6];
    private final long dataInterval = 40000000L;    // 帧间隔 40 ms
    private final long historyInterval = 5 * dataInterval;  // 采样间隔超过 200 ms 时清空已有采样点

    public SensorIntegrator(Callback callback) {
        this.callback = callback;
    }

    public final void add(long timestamp, float[] values) {
        // A gap of more than 200 ms since the newest sample discards the buffer and the grid, so
        // no window is interpolated across the gap.
        if (samples.size() > 0 && timestamp - samples.get(samples.size() - 1).timestamp > historyInterval) {
            samples.clear();
            nextBoundary = -1;
        }

        // 最多保留 125 个采样点
        if (samples.size() > historyInterval / 1600000) {
            samples.remove(0);
            if (samples.get(0).timestamp > nextBoundary) {
                alignBoundary(samples.get(0).timestamp);
            }
        }

        Sample sample = pool.obtain();
        sample.set(timestamp, values);
        samples.add(sample);

        if (nextBoundary < 0) {
            alignBoundary(timestamp);
        }

        // 生成 nextBoundary 之前的所有 integral，至少需要两个采样点才能生成
        while (samples.size() >= 2 && samples.get(samples.size() - 1).timestamp > nextBoundary) {
            long left = nextBoundary - dataInterval;
            long right = nextBoundary;
            for (int j = 0; j < 6; j++) {
                sums[j] = 0;
            }
            long sumDuration = 0;
            int endIndex = -1;
            // For each consecutive pair, the span is clipped to [left, right], and the midpoint
            // value times the clipped length is the exact integral of the line between the
            // readings. Example: readings 0 at 0 ms and 6 at 60 ms, window [0, 40 ms]: midpoint
            // value 2, mean 2.
            for (int i = 1; i < samples.size(); i++) {
                Sample begin = samples.get(i-1);
                Sample end = samples.get(i);

                long duration = end.timestamp - begin.timestamp;
                // 跳过无效的时间间隔
                if (duration <= 0) {
                    continue;
                }

                if (end.timestamp > left && begin.timestamp < right) {
                    long realLeft = Math.max(begin.timestamp, left);
                    long realRight = Math.min(end.timestamp, right);
                    long realDuration = realRight - realLeft;
                    sumDuration += realDuration;

                    for (int j = 0; j < 6; j++) {
                        float deltaValue = end.values[j] - begin.values[j];
                        float grad = deltaValue / duration;
                        // 线性插值得到区间中点的值
                        float midValue = begin.values[j] + grad * (0.5F * realDuration + (realLeft - begin.timestamp));
                        sums[j] += midValue * realDuration;
                    }

                    endIndex = i;
                }
            }
            // Dividing by the covered time, not by 40 ms, averages only the part the samples span.
            // A window no pair reaches is skipped, but the boundary still advances.
            if (callback != null && sumDuration != 0) {
                // 获得 dataInterval 时间内单位时间的积分值
                for (int i = 0; i < 6; i++) {
                    sums[i] = sums[i] / sumDuration;
                }

                callback.onIntegrated(right, sums);
            }

            // 删除已经计算积分的采样点，保留结束采样点，留待下一个时间段的积分使用
            for (int i = 0; i < endIndex - 1; i++) {
                pool.recycle(samples.remove(0));
            }
            nextBoundary += dataInterval;
        }
    }

    /**
     * Gives the first multiple of 40 ms strictly after timestamp: 100 ms becomes 120 ms, and an
     * exact 80 ms also becomes 120 ms.
     */
    private void alignBoundary(long timestamp) {
        if (timestamp % dataInterval == 0) {
            nextBoundary = timestamp + dataInterval;
        } else {
            nextBoundary = (long) Math.ceil((double) timestamp / dataInterval) * dataInterval;

        }
    }

    static final class Sample {
        long timestamp;
        float[] values = new float[6];
        /**
         * A shorter array overwrites only the prefix. A longer one is not copied, leaving the
         * previous values.
         */
        public final void set(long timestamp, float[] values) {
            this.timestamp = timestamp;
            if (values.length <= this.values.length) {
                System.arraycopy(values, 0, this.values, 0, values.length);
            }
        }
    }
    static final class Pool {
        private Queue<Sample> queue = new LinkedList<>();
        /**
         * Pre-fills five zeroed samples; b only sets the loop count.
         */
        public Pool() {
            int i = 0; int b[] = new int[5];
            for (i = 0; i < b.length; i++) {
                Sample s = new Sample();
                s.set(0, new float[6]);
                recycle(s);
            }
        }
        public final Sample obtain() {
            // An empty queue falls back to a new Sample, so obtain never returns null.
            Sample sample = queue.poll();
            if (sample == null) {
                sample = new Sample();
            }
            return sample;
        }
        public final void recycle(Sample sample) {
            if (sample != null && queue.size() < 5) {
                queue.offer(sample);
            }
        }
    }

}
