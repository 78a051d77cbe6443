/*
 * Replacement server (stand-in for the app's back end): calendar events (seeded relative to
 * today) and the per-day event counts of a month.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class CalendarApi {
    static void register(StubServer s) {
        s.route("GET calendario/preview", CalendarApi::preview);
        s.route("GET calendario", CalendarApi::events);
    }

    /**
     * Days of month "mes" that have events, with their counts: of year "ano", or else the month's
     * next occurrence from today (this year unless the month is past, then next year), as the app
     * sends the month alone and pages only to the current month and later ones.
     */
    static Object preview(Req r) {
        LocalDate today = LocalDate.now();
        int month = r.num(0, "mes"), year = r.num(today.getYear() + (month < today.getMonthValue() ? 1 : 0), "ano");
        if (month < 1 || month > 12) throw Req.fail("Mês inválido");
        String prefix = String.format("%04d-%02d-", year, month);
        Map<String, Integer> days = new TreeMap<>();
        for (JsonObject e : r.s.t("events"))
            if (Store.s(e, "date").startsWith(prefix)) days.merge(Store.s(e, "date").substring(0, 10), 1, Integer::sum);
        JsonArray out = new JsonArray();
        days.forEach((d, n) -> out.add(Store.o("id", Integer.parseInt(d.replace("-", "")), "date", d + " 00:00:00", "numberOfEvents", n)));
        return out;
    }

    /** Events on or after "inicio" (yyyy-MM-dd, default today), in time order, paged. */
    static Object events(Req r) {
        String from = r.has("inicio") ? r.str("inicio") : LocalDate.now().toString();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : r.s.t("events"))
            if (Store.s(e, "date").substring(0, 10).compareTo(from.substring(0, Math.min(10, from.length()))) >= 0)
                out.add(Store.o("id", e.get("id"), "title", e.get("title"), "location", e.get("location"), "description", e.get("description"),
                        "date", e.get("date"), "startDate", e.get("startDate"), "endDate", e.get("endDate")));
        out.sort(Comparator.comparing(e -> Store.s(e, "startDate")));
        return r.page(out, 20);
    }
}
