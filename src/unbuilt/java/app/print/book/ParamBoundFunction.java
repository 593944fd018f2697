/*
 * Binds a graphics option, a tag, a long time value and an inner function into a one-argument
 * Kotlin function. Its invoke passes all four, plus the call's argument, to
 * GraphicElementsContent.content.
 */
package app.print.book;

import print.model.GraphicsOption;

import g0.x_2;

import kotlin.jvm.functions.Function1;

public final class ParamBoundFunction implements Function1 {
    public final GraphicsOption owner;
    public final String tag;
    public final long timeoutMillis;
    public final Function1 block;

    public ParamBoundFunction(GraphicsOption graphicsOption, String string, long time, Function1 function1) {
        this.owner = graphicsOption;
        this.tag = string;
        this.timeoutMillis = time;
        this.block = function1;
    }

    @Override
    public final Object invoke(Object object) {
        // The argument is cast to x_2, so any other type throws ClassCastException.
        return GraphicElementsContent.content(this.owner, this.tag, this.timeoutMillis, this.block, (x_2) object);
    }
}
