package cn.veltelio.common.util;

import java.util.HashMap;

/** Key to the time in ms it was last seen. */
public class TimeMap extends HashMap<String, Long> {
}
