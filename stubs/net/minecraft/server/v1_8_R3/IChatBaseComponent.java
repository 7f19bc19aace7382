// Stand-in for running this plug-in here: chat text, read from its JSON form.
package net.minecraft.server.v1_8_R3;

import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class IChatBaseComponent {

    private final String text;

    private IChatBaseComponent(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }

    public static class ChatSerializer {

        /** JSON is YAML too, so snakeyaml reads the component's "text". */
        public static IChatBaseComponent a(String json) {
            Map<?, ?> component = new Yaml().load(json);
            // Keeps only text; the server's parser also reads extra and style.
            return new IChatBaseComponent(String.valueOf(component.get("text")));
        }
    }
}
