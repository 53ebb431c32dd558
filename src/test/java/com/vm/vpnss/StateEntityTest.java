/*
 * Parses one area entry through StateEntity.objectFromData, checks each field, and checks that
 * isChecked is false for an entry that has no such key.
 */
package com.vm.vpnss;

import com.vm.vpnss.vpnbean.StateEntity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class StateEntityTest {

    @Test
    public void anAreaEntryIsParsed() {
        StateEntity entity = StateEntity.objectFromData(
                "{\"ID\":3,\"Area\":\"日本\",\"AreaEn\":\"Japan\",\"ImgUrl\":\"http://127.0.0.1/jp.png\",\"sort\":2}");
        assertEquals(3, entity.getID());
        assertEquals("日本", entity.getArea());
        assertEquals("Japan", entity.getAreaEn());
        assertEquals(2, entity.getSort());
        assertFalse(entity.isChecked());
    }
}
