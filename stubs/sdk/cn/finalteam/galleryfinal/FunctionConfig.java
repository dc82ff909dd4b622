// Stand-in for GalleryFinal's FunctionConfig (a photo picker that can't be had here): the multiple-pick maximum and the photos already chosen.
package cn.finalteam.galleryfinal;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

public class FunctionConfig {
    final int maxSize;
    final List<PhotoInfo> selected;

    FunctionConfig(Builder b) {
        maxSize = b.maxSize;
        selected = b.selected;
    }

    public static class Builder {
        private int maxSize = 9;
        private List<PhotoInfo> selected = new ArrayList<>();

        public Builder setMutiSelectMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder setSelected(List<PhotoInfo> selected) {
            if (selected != null) this.selected = new ArrayList<>(selected);
            return this;
        }

        // The picker offers no camera, preview or crop.
        public Builder setEnableCamera(boolean enable) {
            return this;
        }

        public Builder setEnablePreview(boolean enable) {
            return this;
        }

        public Builder setCropReplaceSource(boolean replace) {
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
