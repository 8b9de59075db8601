/*
 * Plain data holder that Gson fills from JSON and writes back, keyed by each @SerializedName. The
 * root carries one background generator description, an ordered list of layers, a page count and a
 * source height; each layer nests an image content block, text info, a list of paths and a matrix
 * list. Every number and flag is a boxed type, so a key missing from the JSON leaves null rather
 * than 0 or false, and callers must check before unboxing. Getters return the stored objects and
 * lists themselves, not copies.
 */
package com.wellevan.shouzhang.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccountsDataFile {
    /**
     * Gson sets this field by reflection, not through setIBgGenerator; the JSON key keeps the
     * leading lower-case i, so the getter and setter names differ from the key.
     */
    @SerializedName("iBgGenerator")
    private IBgGenerator iBgGenerator;

    /**
     * Layers keep the JSON array order; the list is null, not empty, when the key is absent.
     */
    @SerializedName("layerList")
    private List<LayerList> layerList;

    /**
     * Boxed Integer, null when absent; a JSON number with a fractional part such as 1.5 fails
     * parsing rather than being rounded.
     */
    @SerializedName("pageCount")
    private Integer pageCount;

    /**
     * Double keeps a fractional height as sent; nothing in this class relates it to pageCount.
     */
    @SerializedName("sourceHeight")
    private Double sourceHeight;

    public IBgGenerator getIBgGenerator() {
        return iBgGenerator;
    }

    public List<LayerList> getLayerList() {
        return layerList;
    }

    public Integer getPageCount() {
        return pageCount;
    }

    public Double getSourceHeight() {
        return sourceHeight;
    }

    public void setIBgGenerator(IBgGenerator iBgGenerator) {
        this.iBgGenerator = iBgGenerator;
    }

    public void setLayerList(List<LayerList> layerList) {
        this.layerList = layerList;
    }

    public void setPageCount(Integer pageCount) {
        this.pageCount = pageCount;
    }

    public void setSourceHeight(Double sourceHeight) {
        this.sourceHeight = sourceHeight;
    }

    /**
     * Static nested, so Gson can build it without an outer AccountsDataFile instance; it names up
     * to four image files plus a type string and a lastPageCount, each null when absent.
     */
    public static class IBgGenerator {

        @SerializedName("footFileName")
        private String footFileName;

        @SerializedName("head2FileName")
        private String head2FileName;

        @SerializedName("headFileName")
        private String headFileName;

        /**
         * A boxed Integer separate from the root pageCount; this class never compares or syncs the
         * two.
         */
        @SerializedName("lastPageCount")
        private Integer lastPageCount;

        @SerializedName("repeatFileName")
        private String repeatFileName;

        /**
         * Free-form string with no allowed values checked here; the key name type also appears
         * independently in LayerList, Content and Paths.
         */
        @SerializedName("type")
        private String type;

        public String getFootFileName() {
            return footFileName;
        }

        public String getHead2FileName() {
            return head2FileName;
        }

        public String getHeadFileName() {
            return headFileName;
        }

        public Integer getLastPageCount() {
            return lastPageCount;
        }

        public String getRepeatFileName() {
            return repeatFileName;
        }

        public String getType() {
            return type;
        }

        public void setFootFileName(String footFileName) {
            this.footFileName = footFileName;
        }

        public void setHead2FileName(String head2FileName) {
            this.head2FileName = head2FileName;
        }

        public void setHeadFileName(String headFileName) {
            this.headFileName = headFileName;
        }

        public void setLastPageCount(Integer lastPageCount) {
            this.lastPageCount = lastPageCount;
        }

        public void setRepeatFileName(String repeatFileName) {
            this.repeatFileName = repeatFileName;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * One entry of layerList; nothing here enforces which of content, mutableTextInfo or paths is
     * filled, so any of them may be null.
     */
    public static class LayerList {
        @SerializedName("content")
        private Content content;

        @SerializedName("mutableTextInfo")
        private MutableTextInfo mutableTextInfo;

        @SerializedName("paths")
        private List<Paths> paths;

        @SerializedName("type")
        private String type;

        /**
         * Held as List<Integer>, so each element must be a whole JSON number; a value such as 0.5
         * makes Gson reject the document.
         */
        @SerializedName("userMatrix")
        private List<Integer> userMatrix;

        public Content getContent() {
            return content;
        }

        public MutableTextInfo getMutableTextInfo() {
            return mutableTextInfo;
        }

        public List<Paths> getPaths() {
            return paths;
        }

        public String getType() {
            return type;
        }

        public List<Integer> getUserMatrix() {
            return userMatrix;
        }

        public void setContent(Content content) {
            this.content = content;
        }

        public void setMutableTextInfo(MutableTextInfo mutableTextInfo) {
            this.mutableTextInfo = mutableTextInfo;
        }

        public void setPaths(List<Paths> paths) {
            this.paths = paths;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUserMatrix(List<Integer> userMatrix) {
            this.userMatrix = userMatrix;
        }

        /**
         * Static nested image block inside a layer; flipped is a Boolean, so an absent key gives
         * null, distinct from an explicit false.
         */
        public static class Content {

            @SerializedName("flipped")
            private Boolean flipped;

            /**
             * The JSON key uses an underscore while the field is camel case; the field can be
             * renamed without changing the JSON format as long as this annotation value stays.
             */
            @SerializedName("image_uri")
            private String imageUri;

            @SerializedName("type")
            private String type;

            public Boolean getFlipped() {
                return flipped;
            }

            public String getImageUri() {
                return imageUri;
            }

            public String getType() {
                return type;
            }

            public void setFlipped(Boolean flipped) {
                this.flipped = flipped;
            }

            public void setImageUri(String imageUri) {
                this.imageUri = imageUri;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        public static class MutableTextInfo {
            /**
             * Read as a signed 32-bit int; a JSON number outside the int range fails parsing.
             */
            @SerializedName("bgColor")
            private Integer bgColor;

            /**
             * Stored as a raw path string; nothing here checks that it exists.
             */
            @SerializedName("fontsPath")
            private String fontsPath;

            @SerializedName("rectHeight")
            private Double rectHeight;

            /**
             * rectWidth and rectHeight are independent Doubles; nothing here keeps them positive
             * or ties them to textSize.
             */
            @SerializedName("rectWidth")
            private Double rectWidth;

            @SerializedName("text")
            private String text;

            @SerializedName("textColor")
            private Integer textColor;

            @SerializedName("textSize")
            private Double textSize;

            public Integer getBgColor() {
                return bgColor;
            }

            public String getFontsPath() {
                return fontsPath;
            }

            public Double getRectHeight() {
                return rectHeight;
            }

            public Double getRectWidth() {
                return rectWidth;
            }

            public String getText() {
                return text;
            }

            public Integer getTextColor() {
                return textColor;
            }

            public Double getTextSize() {
                return textSize;
            }

            public void setBgColor(Integer bgColor) {
                this.bgColor = bgColor;
            }

            public void setFontsPath(String fontsPath) {
                this.fontsPath = fontsPath;
            }

            public void setRectHeight(Double rectHeight) {
                this.rectHeight = rectHeight;
            }

            public void setRectWidth(Double rectWidth) {
                this.rectWidth = rectWidth;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setTextColor(Integer textColor) {
                this.textColor = textColor;
            }

            public void setTextSize(Double textSize) {
                this.textSize = textSize;
            }

        }

        /**
         * Static nested path entry; points and icon names are kept as strings, and this class does
         * no numeric parsing of them.
         */
        public static class Paths {

            @SerializedName("iconMargin")
            private Double iconMargin;

            @SerializedName("iconSize")
            private Double iconSize;

            /**
             * Each point is one string element, held in JSON array order.
             */
            @SerializedName("points")
            private List<String> points;

            /**
             * Kept apart from points; its length is not tied to the points list.
             */
            @SerializedName("repeatIcons")
            private List<String> repeatIcons;

            @SerializedName("type")
            private String type;

            public Double getIconMargin() {
                return iconMargin;
            }

            public Double getIconSize() {
                return iconSize;
            }

            public List<String> getPoints() {
                return points;
            }

            public List<String> getRepeatIcons() {
                return repeatIcons;
            }

            public String getType() {
                return type;
            }

            public void setIconMargin(Double iconMargin) {
                this.iconMargin = iconMargin;
            }

            public void setIconSize(Double iconSize) {
                this.iconSize = iconSize;
            }

            public void setPoints(List<String> points) {
                this.points = points;
            }

            public void setRepeatIcons(List<String> repeatIcons) {
                this.repeatIcons = repeatIcons;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
