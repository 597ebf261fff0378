/*
 * Fluent helpers that write location, identifier and IP entries into a map the caller supplies and
 * return that same map. Each builder writes straight into the passed map without copying, so the
 * caller's map changes as methods are called. The result has the Map<String, Object> shape that
 * CollectionEngin.Builder.add(Map) accepts, and its keys match the lowercase location, OAID, VAID,
 * task_id and ip names in StatusBean.
 */
package com.zenlanex.rtbasiadatacol;

import com.zenlanex.rtbasiadatacol.entity.Location;

import java.util.HashMap;
import java.util.Map;

public class CollectionMapUtils {

    /**
     * 用于批量写入map数据
     */
    public static class LocationMapBuilder {
        Map<String, Object> map;

        /**
         * The map must be non-null, since every add writes into it directly.
         */
        public LocationMapBuilder(Map<String, Object> map) {
            this.map = map;
        }

        public LocationMapBuilder add(String key, Object o) {
            map.put(key, o);
            return this;
        }

        public LocationMapBuilder addLocation(Location location) {
            map.put("location", location);
            return this;
        }

        public LocationMapBuilder addAltitude(String al) {
            map.put("altitude", al);
            return this;
        }

        public LocationMapBuilder addPressure(String pressure) {
            map.put("pressure", pressure);
            return this;
        }

        public LocationMapBuilder addDirection(String direction) {
            map.put("direction", direction);
            return this;
        }

        public Map<String, Object> value() {
            return map;
        }

    }


    public static class IdsBuilder {
        Map<String, Object> map;

        public IdsBuilder(Map<String, Object> map) {
            this.map = map;
        }

        /**
         * A repeated key overwrites the earlier value, including keys set by the named helpers.
         */
        public IdsBuilder add(String key, Object o) {
            map.put(key, o);
            return this;
        }

        public IdsBuilder addOaid(String oaid) {
            map.put("OAID", oaid);
            return this;
        }

        public IdsBuilder addVaid(String vaid) {
            map.put("VAID", vaid);
            return this;
        }

        public IdsBuilder addTaskid(String task_id) {
            map.put("task_id", task_id);
            return this;
        }


        public Map<String, Object> value() {
            return map;
        }

    }


    public static class IPsBuilder {
        Map<String, Object> map;
        /**
         * IP addresses gather here and are nested under the single key "ip" when value is called.
         */
        Map<String, String> ipMap = new HashMap<>();

        public IPsBuilder(Map<String, Object> map) {
            this.map = map;
        }


        public IPsBuilder addipv4(String ipv4) {
            ipMap.put("ipv4", ipv4);
            return this;
        }

        public IPsBuilder addipv6(String ipv6) {
            ipMap.put("ipv6", ipv6);
            return this;
        }

        public Map<String, Object> value() {
            // Each call puts the same ipMap instance again, so an address added after an earlier
            // value call still shows in the returned map.
            map.put("ip", ipMap);
            return map;
        }

    }
}
