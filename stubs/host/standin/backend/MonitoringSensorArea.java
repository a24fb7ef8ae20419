// Stands in for the app's cloud backend: monitoring sensors (device and its readings). The sensor is
// a device: what it measures is set by the test (measure).
package standin.backend;

import java.io.IOException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public final class MonitoringSensorArea implements Backend.Area {
    static final class Data {
        /** MonitoringSensorDevice form by userDeviceId. */
        final Map<String, Map<String, Object>> sensors = new LinkedHashMap<>();
        /** MonitoringSensorRawData form per sensor, oldest first. */
        final Map<String, List<Map<String, Object>>> readings = new LinkedHashMap<>();
        int nextId = 1;
    }

    static Data data() {
        return Store.of(Data.class, Data::new);
    }

    /** Seed: a sensor registered before this run. Returns its userDeviceId. */
    public static synchronized String addSensor(String name) {
        String id = "ms-" + data().nextId++;
        Map<String, Object> sensor = new LinkedHashMap<>();
        sensor.put("registrationState", "registered");
        sensor.put("deviceConfig", Map.of("measurementIntval", 600, "notificationIntval", 3600, "led", 1, "trigger", List.of()));
        sensor.put("userDeviceId", id);
        sensor.put("name", name);
        sensor.put("version", "1.0.0");
        sensor.put("serviceContractId", "SC-" + id);
        sensor.put("isFirmwareUpdating", false);
        sensor.put("pwr", 1);
        sensor.put("isMyAccountDevice", true);
        data().sensors.put(id, sensor);
        data().readings.put(id, new ArrayList<>());
        return id;
    }

    /** The sensor measures temperature and humidity now. */
    public static synchronized void measure(String id, float temp, float humid) {
        Map<String, Object> reading = new LinkedHashMap<>();
        reading.put("timestamp", System.currentTimeMillis() / 1000);
        reading.put("temp", temp);
        reading.put("humid", humid);
        data().readings.get(id).add(reading);
    }

    @Override
    public void register(Backend.Routes routes) {
        routes.add("GET", "/api/v4/ms/devices/*", MonitoringSensorArea::deviceOrSensorData);
    }

    private static void deviceOrSensorData(Call call) throws IOException {
        String[] parts = call.path.substring("/api/v4/ms/devices/".length()).split("/");
        Object answer;
        synchronized (MonitoringSensorArea.class) {
            Map<String, Object> sensor = data().sensors.get(parts[0]);
            if (sensor == null) {
                // The service tells its errors as 400 with its own code.
                call.json(400, Map.of("errorCode", "M404", "errorMessage", "no such sensor"));
                return;
            } else if (parts.length == 1) {
                answer = sensor;
            } else if (parts.length == 2 && parts[1].equals("sensorData")) {
                answer = history(sensor, data().readings.get(parts[0]), call.query("from"), call.query("to"));
            } else {
                call.error(404, "no such endpoint");
                return;
            }
        }
        call.json(200, answer);
    }

    /** The MonitoringSensorDetailData form: one DayMeasurement per day from..to (yyyyMMdd), with its readings. */
    private static Map<String, Object> history(Map<String, Object> sensor, List<Map<String, Object>> readings, String from, String to) {
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyyMMdd");
        ZoneId zone = ZoneId.systemDefault();
        List<Map<String, Object>> days = new ArrayList<>();
        for (LocalDate day = LocalDate.parse(from, format); !day.isAfter(LocalDate.parse(to, format)); day = day.plusDays(1)) {
            long start = day.atStartOfDay(zone).toEpochSecond();
            long end = day.plusDays(1).atStartOfDay(zone).toEpochSecond();
            Map<String, Object> measurement = new LinkedHashMap<>();
            measurement.put("date", start);
            measurement.put("raw", readings.stream().filter(r -> {
                long t = ((Number) r.get("timestamp")).longValue();
                return t >= start && t < end;
            }).collect(Collectors.toList()));
            days.add(measurement);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("userDeviceId", sensor.get("userDeviceId"));
        answer.put("name", sensor.get("name"));
        answer.put("measurements", days);
        answer.put("summaryLatestTimestamp", readings.isEmpty() ? null : readings.get(readings.size() - 1).get("timestamp"));
        return answer;
    }
}
