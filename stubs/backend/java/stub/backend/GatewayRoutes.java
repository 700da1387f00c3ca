// Stand-in for the payment gateway's invoice pages (https://payments.example:9091/invoice/{n}):
// the invoice page redirects to .../success once the invoice is paid, to .../error before.
package stub.backend;

import okhttp3.mockwebserver.MockResponse;

import static stub.backend.Backend.fail;

final class GatewayRoutes {

    private final Backend b;

    GatewayRoutes(Backend b) {
        this.b = b;
    }

    void register() {
        b.on("GET", "invoice/{n}", this::invoicePage);
        b.on("GET", "invoice/{n}/success", req -> page("Payment received", "Invoice " + invoice(req).id + " is paid."));
        b.on("GET", "invoice/{n}/error", req -> page("Payment not received", "Invoice " + invoice(req).id + " is not paid."));
    }

    private Backend.Invoice invoice(Backend.Req req) {
        Backend.Invoice invoice = b.invoices.get(req.intPath("n"));
        if (invoice == null) {
            throw fail(404, "No such invoice: " + req.path("n"));
        }
        return invoice;
    }

    private MockResponse invoicePage(Backend.Req req) {
        Backend.Invoice invoice = invoice(req);
        return new MockResponse().setResponseCode(302)
                .setHeader("Location", invoice.redirectUrl + (invoice.paid ? "/success" : "/error"));
    }

    private static MockResponse page(String title, String text) {
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<html><head><title>" + title + "</title></head><body><h1>" + title
                        + "</h1><p>" + text + "</p></body></html>");
    }
}
