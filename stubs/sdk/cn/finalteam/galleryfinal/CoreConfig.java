// Stand-in for GalleryFinal's CoreConfig (a photo picker that can't be had here): the caller, image loader and default functions.
package cn.finalteam.galleryfinal;

import android.content.Context;

public class CoreConfig {
    final Context context;
    final ImageLoader imageLoader;
    final FunctionConfig functionConfig;
    final PauseOnScrollListener pauseOnScrollListener;

    CoreConfig(Builder b) {
        context = b.context;
        imageLoader = b.imageLoader;
        functionConfig = b.functionConfig;
        pauseOnScrollListener = b.pauseOnScrollListener;
    }

    public static class Builder {
        private final Context context;
        private final ImageLoader imageLoader;
        private FunctionConfig functionConfig;
        private PauseOnScrollListener pauseOnScrollListener;

        /**
         * The theme argument is dropped in this stub, while GalleryFinal's CoreConfig keeps its
         * ThemeConfig to style the picker screens.
         */
        public Builder(Context context, ImageLoader imageLoader, ThemeConfig theme) {
            this.context = context;
            this.imageLoader = imageLoader;
        }

        public Builder setFunctionConfig(FunctionConfig functionConfig) {
            this.functionConfig = functionConfig;
            return this;
        }

        public Builder setPauseOnScrollListener(PauseOnScrollListener listener) {
            pauseOnScrollListener = listener;
            return this;
        }

        // The plain picker has no animations and no debug output.
        public Builder setNoAnimcation(boolean noAnimation) {
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public CoreConfig build() {
            return new CoreConfig(this);
        }
    }
}
