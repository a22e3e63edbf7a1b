/*
 * Plugs the fridge into BodyManager by supplying a new DevBodyManagerFridge each time
 * getDevBodyManager is called.
 */
package com.branoro.ai.fridge.utilitys;

import com.branoro.ai.appliances.utility.BodyManager;
import com.branoro.ai.appliances.utility.DevBodyManager;

/**
 * Description: 冰箱bodyManager<br/>
 */

public class BodyManagerFridge extends BodyManager {
    @Override
    protected DevBodyManager getDevBodyManager() {
        return new DevBodyManagerFridge();
    }

}
