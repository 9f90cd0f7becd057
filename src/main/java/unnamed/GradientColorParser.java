/*
 * Parses a flat numeric JSON array into gradient stops, and separately returns an IndexedItemState
 * keyed to colorCount from apply. parse reads colour stops as groups of position, red, green and
 * blue, optionally followed by position/opacity pairs. It then merges both position lists and
 * gives every merged position a colour whose alpha comes from the opacity stops. colorCount is
 * shared by both roles: the constructor sets it, parse may replace it, and apply stamps it onto
 * the state it returns. Only a colorCount of -1 makes parse derive the count from the array
 * length.
 */
package unnamed;

import android.graphics.Color;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.util.ArrayList;
import java.util.Arrays;

public final class GradientColorParser implements Converter, PointTransformation {
    public final int kind;
    /**
     * Number of colour stops. It is 0 after the no-argument constructor, so parse then reads no
     * colour stops unless the single-colour rule sets it to 2. A positive value larger than the
     * number of four-value groups makes values.get throw IndexOutOfBoundsException.
     */
    public int colorCount;

    @Override // unnamed.PointTransformation
    public final ScalarPoint apply(ScalarPoint previous) {
        IndexedItemState previousState = null;
        if (previous instanceof IndexedItemState) {
            previousState = (IndexedItemState) previous;
        }
        // Reuses the previous state when it is already at this position, only resetting state to
        // 0, so the same object comes back.
        if (previousState != null && previousState.position == this.colorCount) {
            previousState.state = 0;
            return previousState;
        }
        // Otherwise builds a fresh state at colorCount. When the previous state had the right
        // type, it carries over its item lists, current item and last index; a null or other
        // ScalarPoint gives a state with default fields.
        IndexedItemState newState = new IndexedItemState();
        newState.state = 0;
        newState.position = this.colorCount;
        if (previousState != null) {
            newState.primaryItems = previousState.primaryItems;
            newState.secondaryItems = previousState.secondaryItems;
            newState.currentItem = previousState.currentItem;
            newState.lastIndex = previousState.lastIndex;
        }
        return newState;
    }

    public GradientColorParser(int i, int i2) {
        this.kind = i2;
        this.colorCount = i;
    }

    public GradientColorParser() {
        this.kind = 0;
    }

    @Override // unnamed.Converter
    public final Object parse(JsonReader reader, float scale) {
        ArrayList<Float> values = new ArrayList<>();
        // Accepts either a wrapped array or bare values at the reader's current position; an
        // IOException from the reader is rethrown unchecked.
        try {
        boolean isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
        if (isArray) {
            reader.beginArray();
        }
        while (reader.hasNext()) {
            values.add(Float.valueOf((float) reader.nextDouble()));
        }
        // A single colour given as exactly [1, r, g, b] becomes two identical stops at 0 and 1, so
        // [1, 0.2, 0.4, 0.6] turns into [0, 0.2, 0.4, 0.6, 1, 0.2, 0.4, 0.6]. This also sets
        // colorCount to 2 on the instance, and later parse and apply calls keep that value.
        if (values.size() == 4 && values.get(0).floatValue() == 1.0f) {
            values.set(0, Float.valueOf(0.0f));
            values.add(Float.valueOf(1.0f));
            values.add(values.get(1));
            values.add(values.get(2));
            values.add(values.get(3));
            this.colorCount = 2;
        }
        if (isArray) {
            reader.endArray();
        }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        // Uses whole groups of four. With -1, an array of 10 values gives 2 colour stops, and the
        // 2 leftover values are read below as one opacity pair.
        if (this.colorCount == -1) {
            this.colorCount = values.size() / 4;
        }
        int count = this.colorCount;
        float[] positions = new float[count];
        int[] colors = new int[count];
        int red = 0;
        int green = 0;
        // Color stops come as groups of position, red, green and blue.
        for (int i = 0; i < this.colorCount * 4; i++) {
            // stop is the group index and component the slot within it, so i = 6 is the green
            // value of stop 1.
            int stop = i / 4;
            double value = values.get(i).floatValue();
            int component = i % 4;
            if (component == 0) {
                if (stop > 0) {
                    float previousPosition = positions[stop - 1];
                    float position = (float) value;
                    // A position not above the previous one is replaced by itself plus 0.01, so
                    // 0.5 following 0.5 becomes 0.51.
                    if (previousPosition >= position) {
                        positions[stop] = position + 0.01f;
                    } else {
                        positions[stop] = (float) value;
                    }
                } else {
                    positions[stop] = (float) value;
                }
            } else if (component == 1) {
                // Components are fractions scaled to 0..255 and truncated, so 0.5 gives 127; red
                // and green are held until the blue slot builds the opaque colour.
                red = (int) (value * 255.0d);
            } else if (component == 2) {
                green = (int) (255.0d * value);
            } else if (component == 3) {
                colors[stop] = Color.argb(255, red, green, (int) (value * 255.0d));
            }
        }
        FloatArrayValue floatArrayValue = new FloatArrayValue(positions, colors);
        int colorEnd = this.colorCount * 4;
        // With no values past the colour groups there are no opacity stops, and the colour-only
        // result is returned as is.
        if (values.size() <= colorEnd) {
            return floatArrayValue;
        }
        // Opacity stops follow as position/opacity pairs.
        int opacityCount = (values.size() - colorEnd) / 2;
        float[] opacityPositions = new float[opacityCount];
        float[] opacities = new float[opacityCount];
        int pairIndex = 0;
        for (int i = colorEnd; i < values.size(); i++) {
            // colorEnd is a multiple of four, so even absolute indices are positions and odd ones
            // are opacities; pairIndex advances after each opacity.
            if (i % 2 == 0) {
                opacityPositions[pairIndex] = values.get(i).floatValue();
            } else {
                opacities[pairIndex] = values.get(i).floatValue();
                pairIndex++;
            }
        }
        float[] offsets = floatArrayValue.offsets;
        float[] mergedPositions;
        // With no colour stops the opacity positions are used unchanged, and with no opacity pairs
        // the colour positions are.
        if (offsets.length == 0) {
            mergedPositions = opacityPositions;
        } else if (opacityCount == 0) {
            mergedPositions = offsets;
        } else {
            // Merge both sorted position lists, dropping duplicates.
            float[] merged = new float[offsets.length + opacityCount];
            // A merge of two ascending lists. NaN marks an exhausted list: every comparison with
            // NaN is false, so the other list's value is taken.
            int duplicates = 0;
            int colorIndex = 0;
            int opacityIndex = 0;
            for (int i = 0; i < merged.length; i++) {
                float colorPosition;
                if (colorIndex < offsets.length) {
                    colorPosition = offsets[colorIndex];
                } else {
                    colorPosition = Float.NaN;
                }
                float opacityPosition = Float.NaN;
                if (opacityIndex < opacityCount) {
                    opacityPosition = opacityPositions[opacityIndex];
                }
                if (!Float.isNaN(opacityPosition) && !(colorPosition < opacityPosition)) {
                    // An equal position is written once and both indices advance; each such match
                    // leaves one unused slot at the end.
                    if (!Float.isNaN(colorPosition) && !(opacityPosition < colorPosition)) {
                        merged[i] = colorPosition;
                        colorIndex++;
                        opacityIndex++;
                        duplicates++;
                    } else {
                        merged[i] = opacityPosition;
                        opacityIndex++;
                    }
                } else {
                    merged[i] = colorPosition;
                    colorIndex++;
                }
            }
            // Trims those unused slots. Colour [0, 0.5, 1] and opacity [0, 1] fill five slots as
            // 0, 0.5, 1, NaN, NaN with 2 duplicates, and the copy keeps the first three.
            if (duplicates == 0) {
                mergedPositions = merged;
            } else {
                mergedPositions = Arrays.copyOf(merged, merged.length - duplicates);
            }
        }
        int[] mergedColors = new int[mergedPositions.length];
        for (int i = 0; i < mergedPositions.length; i++) {
            float position = mergedPositions[i];
            // Both lookups use binary search and so assume ascending position lists.
            int colorSearch = Arrays.binarySearch(positions, position);
            int opacitySearch = Arrays.binarySearch(opacityPositions, position);
            // Taken when a colour stop sits at this position and the position is either absent
            // from the opacity list or is its first entry. The colour keeps its RGB and gets its
            // alpha from the opacity stops.
            if (colorSearch >= 0 && opacitySearch <= 0) {
                int color = colors[colorSearch];
                int argb;
                opacityLookup: {
                    // The first opacity applies when there are fewer than two opacity stops, or
                    // when the position is at or before the first one. Otherwise the walk finds
                    // the first stop at or beyond the position, and stops at the last stop at the
                    // latest.
                    if (opacityCount >= 2 && !(position <= opacityPositions[0])) {
                        int stop = 1;
                        while (stop < opacityCount) {
                            float stopPosition = opacityPositions[stop];
                            if (stopPosition < position && stop != opacityCount - 1) {
                                stop++;
                                continue;
                            }
                            float opacity;
                            if (stopPosition <= position) {
                                opacity = opacities[stop];
                            } else {
                                // Between two stops the fraction is the distance into the span:
                                // stops at 0.2 and 0.6 with position 0.3 pass 0.25 to
                                // PathGeometry.lerp together with the two opacities.
                                int previousStop = stop - 1;
                                float previousPosition = opacityPositions[previousStop];
                                opacity = PathGeometry.lerp(opacities[previousStop], opacities[stop],
                                        (position - previousPosition) / (stopPosition - previousPosition));
                            }
                            argb = Color.argb((int) (opacity * 255.0f), Color.red(color), Color.green(color),
                                    Color.blue(color));
                            break opacityLookup;
                        }
                        // With at least two stops the walk always breaks by the last stop, so this
                        // throw is not reached.
                        throw new IllegalArgumentException("Unreachable code.");
                    }
                    // Alpha is the opacity fraction times 255, truncated, so 0.5 gives 127.
                    argb = Color.argb((int) (opacities[0] * 255.0f), Color.red(color), Color.green(color),
                            Color.blue(color));
                }
                mergedColors[i] = argb;
            } else {
                if (opacitySearch < 0) {
                    opacitySearch = -(opacitySearch + 1);
                }
                float opacity = opacities[opacitySearch];
                int argb;
                colorLookup: {
                    // With fewer than two colour stops, or exactly at the first one, colors[0] is
                    // used as it is, keeping alpha 255 and ignoring the opacity read above.
                    if (count >= 2 && position != positions[0]) {
                        int stop = 1;
                        while (stop < count) {
                            float stopPosition = positions[stop];
                            if (stopPosition < position && stop != count - 1) {
                                stop++;
                                continue;
                            }
                            // At or past the last colour stop, that stop's colour is used with the
                            // opacity applied.
                            if (stop == count - 1 && position >= stopPosition) {
                                argb = Color.argb((int) (opacity * 255.0f), Color.red(colors[stop]),
                                        Color.green(colors[stop]), Color.blue(colors[stop]));
                                break colorLookup;
                            }
                            // Between stops, DeviceUtils.blendColor mixes the two neighbouring
                            // colours by the fraction through the span, and the result is then
                            // given the opacity as alpha.
                            int previousStop = stop - 1;
                            float previousPosition = positions[previousStop];
                            int blended = DeviceUtils.blendColor(
                                    (position - previousPosition) / (stopPosition - previousPosition),
                                    colors[previousStop], colors[stop]);
                            argb = Color.argb((int) (opacity * 255.0f), Color.red(blended), Color.green(blended),
                                    Color.blue(blended));
                            break colorLookup;
                        }
                        throw new IllegalArgumentException("Unreachable code.");
                    }
                    argb = colors[0];
                }
                mergedColors[i] = argb;
            }
        }
        return new FloatArrayValue(mergedPositions, mergedColors);
    }
}
