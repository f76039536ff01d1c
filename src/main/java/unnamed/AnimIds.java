package unnamed;

import com.resumebuilder.cvmaker.R;

/** anim resource ids under the names the code uses; each equals its R field. */
public final class AnimIds {
    /**
     * Alias of R.anim.shake; renaming the resource breaks this line at compile time.
     */
    public static final int shake = R.anim.shake;
}
