// Stand-in for the ML Kit class com.google.mlkit.vision.label.ImageLabeling (not served): its labeller reads the
// model asset as a table (one line an entity: its id and a colour #rrggbb) and labels an image with the entities
// whose colours its pixels are nearest to; a label's confidence is the share of the image that matches it.
package com.google.mlkit.vision.label;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.label.custom.CustomImageLabelerOptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ImageLabeling {
    /** A pixel counts for a colour within this RGB distance, fully when equal. */
    private static final double TOLERANCE = 48;
    /** Pixels sampled along the longer side of the image. */
    private static final int SAMPLES = 64;

    private ImageLabeling() {
    }

    public static ImageLabeler getClient(CustomImageLabelerOptions options) {
        return new ImageLabeler() {
            private List<int[]> table;
            private boolean closed;

            @Override
            public Task<List<ImageLabel>> process(InputImage image) {
                try {
                    if (closed) {
                        throw new IllegalStateException("This detector is already closed!");
                    }
                    if (table == null) {
                        // Reads the asset as a colour table, not as the TensorFlow Lite model ML
                        // Kit loads. A real model file fails the format check in readTable, so the
                        // task fails with that IOException.
                        table = readTable(options.getLocalModel().getAssetFilePath());
                    }
                    // Labels on the calling thread and returns an already finished Task. ML Kit
                    // processes images on a background executor and completes the task later.
                    return Tasks.forResult(label(image.getBitmapInternal(), table, options));
                } catch (Exception e) {
                    return Tasks.forException(e);
                }
            }

            @Override
            public void close() {
                closed = true;
            }
        };
    }

    private static List<int[]> readTable(String path) throws Exception {
        Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        List<int[]> table = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(path), "UTF-8"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                String[] cells = line.trim().split("\\s+");
                if (cells[0].isEmpty() || cells[0].startsWith("#")) {
                    continue;
                }
                if (cells.length < 2 || !cells[1].matches("#[0-9a-fA-F]{6}")) {
                    throw new IOException("Not a labelling model: " + path);
                }
                table.add(new int[]{Integer.parseInt(cells[0]), Integer.parseInt(cells[1].substring(1), 16)});
            }
        }
        return table;
    }

    private static List<ImageLabel> label(Bitmap bitmap, List<int[]> table, CustomImageLabelerOptions options) {
        double[] scores = new double[table.size()];
        int step = Math.max(1, Math.max(bitmap.getWidth(), bitmap.getHeight()) / SAMPLES);
        int samples = 0;
        for (int y = step / 2; y < bitmap.getHeight(); y += step) {
            for (int x = step / 2; x < bitmap.getWidth(); x += step, samples++) {
                int pixel = bitmap.getPixel(x, y);
                int nearest = -1;
                double nearestDistance = TOLERANCE;
                for (int i = 0; i < scores.length; i++) {
                    int colour = table.get(i)[1];
                    double distance = Math.sqrt(square((pixel >> 16 & 0xFF) - (colour >> 16 & 0xFF))
                            + square((pixel >> 8 & 0xFF) - (colour >> 8 & 0xFF)) + square((pixel & 0xFF) - (colour & 0xFF)));
                    if (distance < nearestDistance) {
                        nearest = i;
                        nearestDistance = distance;
                    }
                }
                if (nearest >= 0) {
                    scores[nearest] += 1 - nearestDistance / TOLERANCE;
                }
            }
        }
        List<ImageLabel> labels = new ArrayList<>();
        for (int i = 0; i < scores.length; i++) {
            float confidence = samples == 0 ? 0 : (float) (scores[i] / samples);
            if (confidence >= options.getConfidenceThreshold()) {
                labels.add(new ImageLabel(String.valueOf(table.get(i)[0]), confidence, i));
            }
        }
        labels.sort((a, b) -> Float.compare(b.getConfidence(), a.getConfidence()));
        return labels.size() > options.getMaxResultCount() ? labels.subList(0, options.getMaxResultCount()) : labels;
    }

    private static int square(int value) {
        return value * value;
    }
}
