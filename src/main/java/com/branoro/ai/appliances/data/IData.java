package com.branoro.ai.appliances.data;

import java.io.Serializable;

/**
 * Marker for data carried in Notices, Intents and Bundles.
 */
public interface IData extends Serializable {
}
