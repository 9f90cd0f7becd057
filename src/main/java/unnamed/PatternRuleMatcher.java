/*
 * Decides whether a file name fits any requested group name, using a map from regex to the group
 * names that regex allows. With no rules it only checks whether "EXTERNAL" was requested.
 * Otherwise a rule whose regex finds a match grants its own groups, and a rule whose regex does
 * not match grants "EXTERNAL". The answer is true as soon as any rule grants a requested group, so
 * the unordered HashMap iteration does not change the result.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public final class PatternRuleMatcher {

    public HashMap<String, List<String>> patternGroups;

    //判断匹配规则
    public boolean matchGroups(String fileName, String[] groupNames) {
        if(patternGroups == null || patternGroups.isEmpty()) {
            // 未配置规则时按 EXTERNAL 匹配
            return containsAnyMatch(groupNames, new String[]{"EXTERNAL"});
        }

        for (Map.Entry<String, List<String>> entry : patternGroups.entrySet()) {
            // 正则匹配文件名
            Pattern groupPattern = Pattern.compile(entry.getKey());
            // find() matches anywhere in the name, not the whole name; e.g. the key "\.jpg" also
            // hits "a.jpg.bak". The pattern is compiled again for each entry on each call.
            boolean matches = groupPattern.matcher(fileName).find();

            if(matches) {
                // 满足条件，匹配标签分组，未命中时继续检查下一条规则
                String[] supportedNames = entry.getValue().toArray(new String[0]);
                if (containsAnyMatch(groupNames, supportedNames)) {
                    return true;
                }
            } else {
                // 规则未命中时按 EXTERNAL 匹配
                boolean matchesExternal = containsAnyMatch(groupNames, new String[]{"EXTERNAL"});
                if (matchesExternal) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean containsAnyMatch(String[] groupNames, String[] supportedNames) {
        // A null array on either side gives false instead of an exception.
        if (groupNames == null || supportedNames == null) {
            return false;
        }
        for (String groupName : groupNames) {
            for (String supportedName : supportedNames) {
                if (groupName.equals(supportedName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
