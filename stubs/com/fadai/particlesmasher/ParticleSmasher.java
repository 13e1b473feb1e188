// Stand-in for the ParticleSmasher effect library: hands out a SmashAnimator for a view.
package com.fadai.particlesmasher;

import android.app.Activity;
import android.view.View;

public class ParticleSmasher {

    /**
     * The real library draws its particles over the activity; this stand-in needs no canvas.
     */
    public ParticleSmasher(Activity activity) {
    }

    public SmashAnimator with(View view) {
        return new SmashAnimator(view);
    }
}
