// Stand-in for the marqueen library: the factory that turns a data item into the view a scrolling
// marquee shows.
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

public abstract class MarqueeFactory<T extends View, E> {
    public MarqueeFactory(Context mContext) {
    }

    public abstract T generateMarqueeItemView(E data);
}
