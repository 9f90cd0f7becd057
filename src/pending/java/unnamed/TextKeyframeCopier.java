/*
 * Lottie value callback that rewrites text frame by frame. getSource copies the incoming
 * keyframe's position, progress and sizes into a reused target keyframe, replacing the start and
 * end documents with their plain text. It then asks endValue for the text to show. That text is
 * written, with the styling of the start or end document, into one reused result document. The
 * same result object is returned and overwritten on every call.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.model.DocumentData$Justification;

public final class TextKeyframeCopier extends LottieValueCallback {
    public final TextKeyframe target;
    public final LottieValueCallback endValue;
    public final TextDocumentData result;

    public TextKeyframeCopier(TextKeyframe targetKeyframe, LottieValueCallback animatableValue,
            TextDocumentData textDocumentData) {
        super();
        this.target = targetKeyframe;
        this.endValue = animatableValue;
        this.result = textDocumentData;
    }

    @Override
    public Object getSource(TextKeyframe keyframe) {
        float x = keyframe.x, y = keyframe.y, progress = keyframe.progress;
        // Both ends must be TextDocumentData; any other type throws ClassCastException.
        String startText = ((TextDocumentData) keyframe.startText).text;
        String endText = ((TextDocumentData) keyframe.endText).text;
        float startSize = keyframe.startSize;
        float endSize = keyframe.endSize;
        TextKeyframe targetKeyframe = this.target;
        targetKeyframe.x = x;
        targetKeyframe.y = y;
        // The target carries Strings where the incoming keyframe carries documents, so endValue
        // sees only the text of each end.
        targetKeyframe.startText = startText;
        targetKeyframe.endText = endText;
        targetKeyframe.startSize = startSize;
        targetKeyframe.progress = progress;
        targetKeyframe.endSize = endSize;
        // The text never comes from the keyframe; it is always endValue's source for the target
        // frame info, which must be a String.
        Object obj = this.endValue.getSource(targetKeyframe);
        // Styling is taken from the end document once progress reaches 1
        TextDocumentData textDocumentData =
                (TextDocumentData) (keyframe.progress == 1.0f ? keyframe.endText : keyframe.startText);
        String text = (String) obj;
        String font = textDocumentData.font;
        DocumentData$Justification justification = textDocumentData.justification;
        int tracking = textDocumentData.tracking;
        // Despite the local names, the document's leading ends up in the result's leading and its
        // baseline in the result's baseline.
        float size = textDocumentData.leading;
        float leading = textDocumentData.baseline;
        float size2 = textDocumentData.size;
        int fillColor = textDocumentData.fillColor;
        int strokeColor = textDocumentData.strokeColor;
        float strokeWidth = textDocumentData.strokeWidth;
        boolean strokeOver = textDocumentData.strokeOver;
        // The box PointF objects are assigned by reference, so the result shares them with the
        // source document.
        PointF boxPosition = textDocumentData.boxPosition;
        PointF boxSize = textDocumentData.boxSize;
        TextDocumentData textDocumentData2 = this.result;
        textDocumentData2.text = text;
        textDocumentData2.font = font;
        textDocumentData2.size = size2;
        textDocumentData2.justification = justification;
        textDocumentData2.tracking = tracking;
        textDocumentData2.leading = size;
        textDocumentData2.baseline = leading;
        textDocumentData2.fillColor = fillColor;
        textDocumentData2.strokeColor = strokeColor;
        textDocumentData2.strokeWidth = strokeWidth;
        textDocumentData2.strokeOver = strokeOver;
        textDocumentData2.boxPosition = boxPosition;
        textDocumentData2.boxSize = boxSize;
        return textDocumentData2;
    }
}
