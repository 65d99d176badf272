// Stand-in for SendGrid's v2 Web API endpoint POST /api/mail.send.json, which
// can't be reached from here. For tests only: it sends nothing.
// Listens on http://127.0.0.1:8025 (MAIL_PORT overrides the port).
//   POST /api/mail.send.json  multipart/form-data as sendgrid-java 2.2.2 sends it
//        (api_user, api_key, to[], toname[], cc[], bcc[], from, fromname, replyto,
//        subject, html, text, files[NAME], content[NAME], headers, x-smtpapi),
//        or application/x-www-form-urlencoded. Answers 200 {"message":"success"}.
//   GET  /mails   JSON array of the mails received since start (or last DELETE).
//   DELETE /mails forgets them (in memory only).
// Each mail is also appended as one JSON line to ../.run/mails.jsonl.
// Node built-ins only.
'use strict';

const fs = require('fs');
const http = require('http');
const path = require('path');

const HOST = '127.0.0.1';
const PORT = Number(process.env.MAIL_PORT || 8025);
const RUN_DIR = path.join(__dirname, '..', '.run');
const LOG_FILE = path.join(RUN_DIR, 'mails.jsonl');
const MAX_BODY = 50 * 1024 * 1024;

fs.mkdirSync(RUN_DIR, { recursive: true });
let mails = [];

function send(res, status, obj) {
  const body = JSON.stringify(obj);
  res.writeHead(status, { 'Content-Type': 'application/json; charset=utf-8', 'Content-Length': Buffer.byteLength(body) });
  res.end(body);
}

// Parses "a=b; c=\"d\"" header parameters into an object (keys lower-cased).
function headerParams(value) {
  const params = {};
  const re = /;\s*([^=;\s]+)\s*=\s*(?:"((?:[^"\\]|\\.)*)"|([^;]*))/g;
  let m;
  while ((m = re.exec(value))) params[m[1].toLowerCase()] = m[2] !== undefined ? m[2].replace(/\\(.)/g, '$1') : m[3].trim();
  return params;
}

// Splits a multipart/form-data body (Buffer) into [{name, filename, contentType, data}].
function parseMultipart(body, boundary) {
  const delim = Buffer.from('--' + boundary);
  const parts = [];
  let pos = body.indexOf(delim);
  if (pos < 0) throw new Error('multipart boundary not found');
  for (;;) {
    pos += delim.length;
    if (body[pos] === 0x2d && body[pos + 1] === 0x2d) break; // closing "--boundary--"
    if (body[pos] === 0x0d && body[pos + 1] === 0x0a) pos += 2;
    const headEnd = body.indexOf('\r\n\r\n', pos);
    if (headEnd < 0) throw new Error('multipart part without header end');
    const headers = {};
    for (const line of body.slice(pos, headEnd).toString('latin1').split('\r\n')) {
      const c = line.indexOf(':');
      if (c > 0) headers[line.slice(0, c).trim().toLowerCase()] = line.slice(c + 1).trim();
    }
    const next = body.indexOf(Buffer.concat([Buffer.from('\r\n'), delim]), headEnd + 4);
    if (next < 0) throw new Error('multipart part without closing boundary');
    const disp = headerParams(';' + (headers['content-disposition'] || '').replace(/^[^;]*;?/, ''));
    parts.push({
      name: disp.name,
      filename: disp.filename,
      contentType: headers['content-type'],
      data: body.slice(headEnd + 4, next),
    });
    pos = next + 2;
  }
  return parts;
}

function partText(part) {
  const charset = (headerParams(';' + String(part.contentType || '').replace(/^[^;]*;?/, '')).charset || 'utf-8').toLowerCase();
  return part.data.toString(charset === 'iso-8859-1' || charset === 'latin1' ? 'latin1' : 'utf8');
}

// Builds the kept record from (name, value|part) pairs.
function toMail(fields, req) {
  const mail = {
    receivedAt: new Date().toISOString(),
    to: [], toname: [], cc: [], bcc: [],
    from: null, fromname: null, replyto: null, subject: null, html: null, text: null,
    headers: null, xsmtpapi: null, api_user: null, api_key: null,
    authorization: req.headers.authorization || null,
    attachments: [], contentIds: {}, other: {},
  };
  for (const f of fields) {
    const name = f.name || '';
    let m;
    if ((m = /^files\[(.*)\]$/.exec(name))) {
      mail.attachments.push({ name: m[1], size: f.data.length, contentType: f.contentType || null, filename: f.filename || null });
      continue;
    }
    const value = f.data ? partText(f) : f.value;
    if ((m = /^(to|toname|cc|bcc)(\[\d*\])?$/.exec(name))) mail[m[1]].push(value);
    else if ((m = /^content\[(.*)\]$/.exec(name))) mail.contentIds[m[1]] = value;
    else if (name === 'x-smtpapi') mail.xsmtpapi = value;
    else if (['from', 'fromname', 'replyto', 'subject', 'html', 'text', 'headers', 'api_user', 'api_key'].includes(name)) mail[name] = value;
    else mail.other[name] = value;
  }
  mail.recipients = mail.to.slice();
  return mail;
}

function handleSend(req, res, body) {
  const ctype = req.headers['content-type'] || '';
  let fields;
  if (/^multipart\/form-data/i.test(ctype)) {
    const boundary = headerParams(ctype.replace(/^[^;]*/, '')).boundary;
    if (!boundary) return send(res, 400, { message: 'error', errors: ['multipart boundary missing'] });
    fields = parseMultipart(body, boundary);
  } else {
    fields = [...new URLSearchParams(body.toString('utf8'))].map(([name, value]) => ({ name, value }));
  }
  const mail = toMail(fields, req);
  mails.push(mail);
  fs.appendFileSync(LOG_FILE, JSON.stringify(mail) + '\n');
  console.log(`mail to=${mail.to.join(',')} subject=${JSON.stringify(mail.subject)} attachments=${mail.attachments.length}`);
  send(res, 200, { message: 'success' });
}

const server = http.createServer((req, res) => {
  const url = new URL(req.url, `http://${HOST}:${PORT}`);
  const chunks = [];
  let size = 0;
  req.on('data', (c) => {
    size += c.length;
    if (size > MAX_BODY) { send(res, 413, { message: 'error', errors: ['body too large'] }); req.destroy(); return; }
    chunks.push(c);
  });
  req.on('end', () => {
    try {
      if (req.method === 'POST' && url.pathname === '/api/mail.send.json') return handleSend(req, res, Buffer.concat(chunks));
      if (req.method === 'GET' && url.pathname === '/mails') return send(res, 200, mails);
      if (req.method === 'DELETE' && url.pathname === '/mails') { mails = []; return send(res, 200, { message: 'success' }); }
      if (req.method === 'GET' && url.pathname === '/health') return send(res, 200, { status: 'ok' });
      send(res, 404, { message: 'error', errors: ['not found'] });
    } catch (err) {
      console.error(err);
      send(res, 400, { message: 'error', errors: [String(err.message || err)] });
    }
  });
});

server.listen(PORT, HOST, () => console.log(`sendgrid stand-in listening on http://${HOST}:${PORT}`));
