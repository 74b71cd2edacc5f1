/*
 * Builds an Android BulletSpan from the given gap width, color and bullet radius, passing each
 * value straight to the framework constructor.
 */
package ai.gardetor.app.botcreation.ui.facts;

import android.text.style.BulletSpan;

public abstract class FactsSpans {


    public static BulletSpan createBulletSpan(int gapWidth, int color, int bulletRadius) {
        return new BulletSpan(gapWidth, color, bulletRadius);
    }


}
