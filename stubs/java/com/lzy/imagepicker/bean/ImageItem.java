// Stand-in for the lzy ImagePicker library: one picked image (a file on the device).
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String name;
    public String path;
}
