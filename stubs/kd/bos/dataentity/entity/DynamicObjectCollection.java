// Stands in for the host platform's DynamicObjectCollection so the code runs here.
package kd.bos.dataentity.entity;

import java.util.ArrayList;

/**
 * A list of objects: query rows or an entity's entry rows.
 */
public class DynamicObjectCollection extends ArrayList<DynamicObject> {
}
