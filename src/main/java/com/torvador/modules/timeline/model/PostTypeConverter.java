package com.torvador.modules.timeline.model;

import java.io.Serializable;

/**
 * Class whose loader is used to read child post lists from a parcel.
 */
public class PostTypeConverter implements Serializable{

}
