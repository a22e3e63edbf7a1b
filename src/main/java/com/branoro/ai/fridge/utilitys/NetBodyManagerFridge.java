/*
 * Subclass of NetBodyManager that adds or overrides nothing.
 */
package com.branoro.ai.fridge.utilitys;

import com.branoro.ai.appliances.utility.NetBodyManager;

public class NetBodyManagerFridge extends NetBodyManager {
}
