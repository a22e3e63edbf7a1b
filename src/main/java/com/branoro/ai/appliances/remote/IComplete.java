/*
 * An empty marker interface: it declares no methods and adds no behaviour.
 */
package com.branoro.ai.appliances.remote;

public interface IComplete {
}
