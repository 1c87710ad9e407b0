/*
 * Builds a log message lazily from text, choosing one of three templates by kind. Any kind other
 * than 0 or 1 uses the last template.
 */
package app.core;

import app.common.Strings;

import kotlin.jvm.functions.Function0;

public final class MessageSupplier implements Function0 {
    public final String text;

    public final int kind;

    public MessageSupplier(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return "readRawTextFile filename=" + text;
            case 1:
                return "setLinkList json: " + text;
            default:
                // For text "abc" this yields "jsonFeaturesSearchByImageServiceParams parse failed
                // is 'abc'".
                return Strings.appendTwo(new StringBuilder("jsonFeaturesSearchByImageServiceParams parse failed is '"), this.text, "'");
        }
    }
}
