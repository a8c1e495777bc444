package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** The backend stand-in's store rules: the SMS code check, filtering and paging. */
public class BackendStubTest {

    @Test
    public void codeIsTakenOnceAndRowsFilterAndPage() throws Exception {
        BackendStub.start(0);
        try {
            Map<String, String> f = new HashMap<>(Map.of("t", "2", "mobile", "13800000000"));
            BackendStub.V1.get("SendSmsCode").answer(f);
            String code = BackendStub.one("sms", "mobile", "13800000000").get("code").getAsString();
            f.put("code", code.equals("000000") ? "000001" : "000000");
            assertFalse(BackendStub.V1.get("LoginByCode").answer(f).get("status").getAsBoolean());
            f.put("code", code);
            assertEquals("13800000000", BackendStub.V1.get("LoginByCode").answer(f).getAsJsonObject("data").get("mobile").getAsString());
            assertFalse(BackendStub.V1.get("LoginByCode").answer(f).get("status").getAsBoolean());

            for (int i = 0; i < 25; i++) BackendStub.add("note", BackendStub.row("kind", i % 2 == 0 ? "a" : "b"));
            assertEquals(13, BackendStub.rows("note", Map.of("kind", "a"), "kind").size());
            assertEquals(25, BackendStub.rows("note", Map.of("kind", ""), "kind").size());
            assertEquals(5, BackendStub.page(BackendStub.rows("note", Map.of(), "kind"), Map.of("page", "3"), 10).size());
            assertEquals(0, BackendStub.page(BackendStub.rows("note", Map.of(), "kind"), Map.of("page", "4"), 10).size());
        } finally {
            BackendStub.stop();
        }
    }
}
