package ng.jiji.crontools.parser;

import java.util.BitSet;

import ng.jiji.crontools.model.Cron;
import ng.jiji.crontools.model.definition.CronDefinition;
import ng.jiji.crontools.utils.Preconditions;
import ng.jiji.crontools.utils.StringUtils;

/**
 * Parses five-field cron expressions: each field is "*", a value, a range "a-b", any of these
 * with a step "/n", or a comma list of them. Bad input throws IllegalArgumentException.
 */
public class CronParser {

    private final CronDefinition definition;

    public CronParser(CronDefinition definition) {
        this.definition = Preconditions.checkNotNull(definition, "CronDefinition must not be null");
    }

    public Cron parse(String expression) {
        Preconditions.checkArgument(!StringUtils.isEmpty(expression), "Empty expression!");
        String[] fields = expression.trim().split("\\s+");
        Preconditions.checkArgument(fields.length == 5, "Cron expression contains %s parts but we expect 5", fields.length);
        BitSet daysOfWeek = parseField(fields[4], 0, 7);
        if (daysOfWeek.get(7)) {
            daysOfWeek.set(0);
        }
        return new Cron(definition, expression,
                parseField(fields[0], 0, 59),
                parseField(fields[1], 0, 23),
                parseField(fields[2], 1, 31),
                parseField(fields[3], 1, 12),
                daysOfWeek,
                !fields[2].startsWith("*"),
                !fields[4].startsWith("*"));
    }

    private static BitSet parseField(String field, int min, int max) {
        BitSet values = new BitSet(max + 1);
        for (String part : field.split(",")) {
            int step = 1;
            String range = part;
            int slash = part.indexOf('/');
            if (slash >= 0) {
                step = parseNumber(part.substring(slash + 1), 1, Integer.MAX_VALUE);
                range = part.substring(0, slash);
            }
            int from;
            int to;
            if (range.equals("*")) {
                from = min;
                to = max;
            } else if (range.contains("-")) {
                String[] bounds = range.split("-", 2);
                from = parseNumber(bounds[0], min, max);
                to = parseNumber(bounds[1], min, max);
                Preconditions.checkArgument(from <= to, "Bad range: %s", range);
            } else {
                from = parseNumber(range, min, max);
                to = slash >= 0 ? max : from;
            }
            for (int v = from; v <= to; v += step) {
                values.set(v);
            }
        }
        return values;
    }

    private static int parseNumber(String text, int min, int max) {
        int value;
        try {
            value = Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Bad cron value: " + text, e);
        }
        Preconditions.checkArgument(value >= min && value <= max, "Value %s not in range [%s, %s]", value, min, max);
        return value;
    }
}
